package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppDefaults;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Logging out of this device from the account screen: the stored credentials are dropped, the
 * app's data is cleared and the app starts again at the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutTest {

    @Test
    public void logsOutOfThisDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().context = app;
        AppDefaults.applyDefaults();
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        new SIPProvider(app);
        UserSession.setNumber("8801712345678");
        UserSession.setPassword("secret1");
        SIPProvider.savedUserName = "8801712345678";

        EditMyAccountActivity activity = Robolectric.buildActivity(EditMyAccountActivity.class).setup().get();
        activity.findViewById(R.id.logoutTxt).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }

        assertEquals("", SIPProvider.savedUserName);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
