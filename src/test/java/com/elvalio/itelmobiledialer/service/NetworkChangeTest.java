package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.UserSession;
import localserver.SignallingServer;

/**
 * Keeping the service reachable (F6): when the phone's network changes, the system's connectivity
 * broadcast reaches NetworkChangeReceiver, and the running dialer service registers again, so the
 * signalling server has the phone's address anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NetworkChangeTest {
    private static final String USER = "8801700000001";
    private SignallingServer server;
    private ServiceController<DialerService> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.destroy();
            // The service closes the shared client on its own thread: let it finish before the
            // next test builds its own.
            for (int i = 0; i < 100 && DialerService.sipProvider != null; i++) {
                Thread.sleep(50);
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void registersAgainOnNetworkChange() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(USER, "secret1");
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", USER);
        UserSession.putString("password", "secret1");
        controller = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !server.registered.containsKey(USER); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(USER));

        // The phone moved to another network: the address the server holds is gone.
        server.registered.clear();
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        for (int i = 0; i < 100 && !server.registered.containsKey(USER); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(server.registered.containsKey(USER));
    }
}
