package com.elvalio.itelmobiledialer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.viewids.ViewIds;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Login: the login screen asks the web API (the billing URL setting pointed at the local server)
 * for a nonce, sends MD5(nonce + user + password), and on success stores the account and opens the
 * profile screen; a wrong password is refused and nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void logsInAndRefusesWrongPassword() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801700000001", "secret1");
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);

        LoginActivity wrong = login("8801700000001", "wrong1");
        assertTrue(wrong.loginButton.isEnabled());
        assertFalse(server.devices.containsKey("8801700000001"));
        assertFalse(wrong.isFinishing());

        LoginActivity right = login("8801700000001", "secret1");
        assertTrue(server.devices.containsKey("8801700000001"));
        assertEquals("8801700000001", UserSession.getUserNumber());
        assertEquals("secret1", UserSession.getPassword());
        Intent next = shadowOf(right).getNextStartedActivity();
        assertEquals(ProfileInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(right.isFinishing());
    }

    /** Types the account and taps the login button; the replies come on Ion's threads. */
    private static LoginActivity login(String user, String password) throws InterruptedException {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.etPhoneNumber)).setText(user);
        ((EditText) activity.findViewById(ViewIds.etPassword)).setText(password);
        activity.loginButton.performClick();
        for (int i = 0; i < 600 && !activity.loginButton.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }
}
