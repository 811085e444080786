package com.elvalio.itelmobiledialer.service.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.google.firebase.messaging.RemoteMessage;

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
 * Receive a call (B2): an incoming-call push (type 0) reaches the Firebase service, which wakes
 * the dialer service; the woken service registers with the signalling server to take the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IncomingCallPushTest {
    private static final String A = "8801700000001";
    private SignallingServer server;
    private ServiceController<DialerService> dialer;

    @After
    public void tearDown() throws Exception {
        if (dialer != null) {
            dialer.destroy();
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
    public void callPushWakesTheDialerService() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put(A, "secret1");
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // A signed-in user, as BaseApplication.onCreate and the login leave it.
        AppContext.getInstance().context = app;
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.putString("username", A);
        UserSession.putString("password", "secret1");
        UserSession.loggedIn = true;

        Bundle data = new Bundle();
        data.putString("type", "0");
        data.putString("number", "8801700000002");
        data.putString("message", "");
        data.putString("CallID", "push-call-1");
        Robolectric.buildService(FCMRegistrationIntentService.class).create().get().onMessageReceived(new RemoteMessage(data));

        Intent wake = shadowOf(app).getNextStartedService();
        assertNotNull(wake);
        assertEquals(DialerService.class.getName(), wake.getComponent().getClassName());
        assertTrue(wake.hasExtra("got_push"));

        SIPProvider.registered = false;
        dialer = Robolectric.buildService(DialerService.class, wake).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !SIPProvider.registered; i++) {
            Thread.sleep(50);
        }
        assertTrue(SIPProvider.registered);
    }
}
