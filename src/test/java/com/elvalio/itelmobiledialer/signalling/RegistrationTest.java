package com.elvalio.itelmobiledialer.signalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account2.UserSession;
import localserver.SignallingServer;

/**
 * Registration: the signalling client, pointed at the local signalling server through its
 * settings, registers with the stored account as DialerService starts it (401 challenge, then
 * the digest) and takes the server's settings from the answer; a wrong password is refused.
 * (DialerService itself can't start yet: MessageHandler.resendPending names the missing newMessaging.d_2.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistrationTest {
    private SignallingServer server;
    private SIPProvider provider;

    @After
    public void tearDown() {
        if (provider != null) {
            provider.close(false);
        }
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void registersAndRefusesWrongPassword() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        server = new SignallingServer(users);
        server.registrationHeaders.put("X-iTelBillingUrl", "http://127.0.0.1:1");
        int port = server.start();

        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // What BaseApplication does at start (it is built only in the kotlin profile yet).
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        UserSession.setUserName("8801700000001");
        UserSession.setPassword("secret1");

        provider = new SIPProvider(app);
        provider.open();
        provider.register(UserSession.getUsername(), UserSession.getPassword());
        waitFor(() -> SIPProvider.registered);
        assertTrue(SIPProvider.registered);
        assertTrue(server.registered.containsKey("8801700000001"));
        assertEquals("http://127.0.0.1:1", provider.billingUrl);

        // The stored password no longer matches: the renewal is challenged again and refused.
        UserSession.setPassword("wrong");
        provider.register(UserSession.getUsername(), UserSession.getPassword());
        waitFor(() -> !SIPProvider.registered);
        assertFalse(SIPProvider.registered);
    }

    /** The server answers on its own thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }
}
