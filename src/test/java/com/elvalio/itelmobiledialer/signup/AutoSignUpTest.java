package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AccountConfig;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.SignUpType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import localserver.SignallingServer;

/**
 * Auto sign-up by SMS (A5), for the sign-up type that has the phone send an SMS: the user sends
 * the SMS the screen prepares, the operator hands it to the signalling server, the app's repeated
 * sign-up request then gets the new account, which is stored and registered before the profile
 * screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoSignUpTest {
    private static final String NUMBER = "8801712345678";
    private SignallingServer server;
    private ServiceController<DialerService> service;
    private ActivityController<AutoSignUpActivity> screen;

    @After
    public void tearDown() throws Exception {
        AccountConfig.signUpType = SignUpType.FIREBASE___NUMBER;
        if (screen != null) {
            screen.destroy();
        }
        if (service != null) {
            service.destroy();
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
    public void signsUpBySendingAnSms() throws Exception {
        Map<String, String> users = new HashMap<>();
        server = new SignallingServer(users);
        int port = server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(SIPProvider.KEY_SERVER, "127.0.0.1").putInt(SIPProvider.KEY_PORT, port).commit();
        // As BaseApplication.onCreate does, then the splash starts the dialer service.
        AppContext.getInstance().context = app;
        androidx.paging.f1_2.a_4 = app.getResources();
        AppDefaults.applyDefaults();
        AccountConfig.signUpType = SignUpType.ITEL_SMS_FROM_PHONE___NUMBER;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        // The phone's device key, which the SMS carries and the sign-up request names.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c2a9d41e7b6c3");
        service = Robolectric.buildService(DialerService.class).create();
        for (int i = 0; i < 100 && !kn.l_2.e; i++) {
            Thread.sleep(50);
        }
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);

        SignUpActivity.start(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoSignUpActivity.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(AutoSignUpActivity.class, opened).setup();
        AutoSignUpActivity activity = screen.get();
        activity.findViewById(R.id.btnAutoSignUp).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS app sends it; the operator's gateway hands it to the server.
        server.receiveSms(NUMBER, sms.getStringExtra("sms_body"));

        for (int i = 0; i < 200 && !(activity.isFinishing() && server.registered.containsKey(NUMBER)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // The screen's restart of the signalling client runs to its end before the service stops.
        shadowOf(Looper.getMainLooper()).idle();
        service.get().executor.submit(() -> { }).get();
        service.get().executor.submit(() -> { }).get();
        assertTrue(users.containsKey(NUMBER));
        assertEquals(NUMBER, UserSession.getNumber());
        assertEquals(users.get(NUMBER), UserSession.getPassword());
        assertTrue(server.registered.containsKey(NUMBER));
        assertEquals(ProfileInfoUpdateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
