package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import com.hbb20.CountryCodePicker;
import app.account2.UserSession;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.editcodeview.EditCodeView;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.WebApiServer;

/**
 * Sign-up by phone number and OTP: the number is verified through the phone sign-in provider, the
 * verified number is registered with the web API (the billing URL setting pointed at the local
 * server), and the password it hands back is stored before the profile screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpTest {
    private WebApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void signsUpWithPhoneNumberAndCode() throws Exception {
        Map<String, String> users = new HashMap<>();
        server = new WebApiServer(users);
        String url = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_BILLING_URL, url).commit();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        // A phone with Play services, which lets the SMS be sent.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);

        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        activity.findViewById(R.id.welcomeContinue).performClick();
        idle();
        activity.findViewById(R.id.checkBox).performClick();
        ((CountryCodePicker) activity.findViewById(R.id.ccp)).setCountryForNameCode("bd");
        assertEquals("+880", ((TextView) activity.findViewById(R.id.signup_country_code)).getText().toString());
        ((EditText) activity.findViewById(R.id.signup_phone_number)).setText("1712345678");
        activity.findViewById(R.id.confirmButton).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ((EditCodeView) activity.findViewById(R.id.ecvOtp)).setCode("123456");
        activity.findViewById(R.id.buttonVerifyOTP).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }

        assertTrue(users.containsKey("8801712345678"));
        assertEquals("8801712345678", UserSession.getNumber());
        assertEquals(users.get("8801712345678"), UserSession.getPassword());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileInfoUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
