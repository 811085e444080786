package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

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
 * The dialer service (DialerService) starts: onCreate runs through the app's own code up to the
 * signalling provider, and a stored account registers with the local signalling server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialerServiceStartTest {
    private SignallingServer server;
    private ServiceController<DialerService> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void serviceStarts() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // As BaseApplication.onCreate does; the account is the one a login stored.
        AppContext.getInstance().context = app;
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", "8801700000001");
        UserSession.putString("password", "secret1");

        SIPProvider.registered = false;
        controller = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !SIPProvider.registered; i++) {
            Thread.sleep(50);
        }
        assertTrue(SIPProvider.registered);
    }
}
