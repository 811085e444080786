package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;

import java.time.Duration;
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
 * Changing the account's number: the new number is verified by a code (phone sign-in), the web
 * API's changePin moves the account to it, and the app takes it as its user name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangeNumberTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void movesAccountToVerifiedNumber() throws Exception {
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
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);

        ChangeNumberActivityKt activity = Robolectric.buildActivity(ChangeNumberActivityKt.class).setup().get();
        activity.findViewById(R.id.btGoToInput).performClick();
        ((CountryCodePicker) activity.findViewById(R.id.ccpNewNumber)).setCountryForNameCode("bd");
        ((EditText) activity.findViewById(R.id.etNewPhone)).setText("01811111111");
        activity.findViewById(R.id.requestForOTP).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etOtp)).setText("123456");
        activity.findViewById(R.id.btVerifyOtp).performClick();
        View changing = activity.findViewById(R.id.layout_change_on_progress);
        for (int i = 0; i < 200 && changing.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertEquals("secret1", users.get("8801811111111"));
        assertFalse(users.containsKey("8801712345678"));
        assertEquals("8801811111111", UserSession.getUserName());
        assertEquals(View.VISIBLE, changing.getVisibility());
    }
}
