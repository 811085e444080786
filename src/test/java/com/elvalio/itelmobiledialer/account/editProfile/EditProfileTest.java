package com.elvalio.itelmobiledialer.account.editProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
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
import app.viewids.ViewIds;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Editing the profile from the drawer's profile screen: the new name and e-mail go to the web
 * API's profile handler (nonce, then the signed update) and are kept in the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditProfileTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void savesNameAndEmail() throws Exception {
        Map<String, String> users = new HashMap<>();
        users.put("8801712345678", "secret1");
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        AppContext.getInstance().context = app;
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        UserSession.setNumber("8801712345678");
        UserSession.setPassword("secret1");
        UserSession.putString("fullname", "Rahim");

        EditProfileActivityKT activity = Robolectric.buildActivity(EditProfileActivityKT.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.etUserFullName)).setText("Rahim Uddin");
        ((EditText) activity.findViewById(ViewIds.etEmailAddress)).setText("rahim@example.com");
        activity.findViewById(ViewIds.btSave).performClick();
        for (int i = 0; i < 200 && !activity.profileSaved; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Rahim Uddin", server.profiles.get("8801712345678").get("name"));
        assertEquals("rahim@example.com", server.profiles.get("8801712345678").get("emailID"));
        assertEquals("Rahim Uddin", UserSession.getFullName());
    }
}
