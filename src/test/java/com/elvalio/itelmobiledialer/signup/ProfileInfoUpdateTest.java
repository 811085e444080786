package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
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
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Completing the profile after sign-up: the name is sent to the web API's profile handler (nonce,
 * then the MD5 of nonce + user + password), kept in the session, and the permission page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileInfoUpdateTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void sendsNameAndOpensPermissions() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801712345678", "secret1");
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does, and the account sign-up stored.
        AppContext.getInstance().context = app;
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        UserSession.setNumber("8801712345678");
        UserSession.setPassword("secret1");

        ProfileInfoUpdateActivity activity = Robolectric.buildActivity(ProfileInfoUpdateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etName)).setText("Rahim Uddin");
        activity.findViewById(R.id.bConfirm).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Rahim Uddin", server.profiles.get("8801712345678").get("name"));
        assertEquals("Rahim Uddin", UserSession.getFullName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AfterSignUpPermissionTakingActivity.class.getName(), next.getComponent().getClassName());
    }
}
