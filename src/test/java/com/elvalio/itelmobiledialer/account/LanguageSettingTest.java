package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.account2.PrefReader;
import app.account2.PrefsStore;
import app.account2.UserSession;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

/**
 * Language setting (F2): in the settings' language choice French is picked and kept (the restart it asks for is left for later), and at the next start the app runs in
 * French.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LanguageSettingTest {
    private final Locale before = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(before);
    }

    @Test
    public void pickedLanguageAppliesAtNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.preferences = null;
        PrefsStore.init(app);
        PrefReader.preferences = app.getSharedPreferences("DialerPreference", 0);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppDefaults.applyDefaults();

        // The settings' language row opens this screen (SettingsTest follows a row to its screen).
        Robolectric.buildActivity(LanguageDialogActivity.class).setup();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(choice.getListView()).performItemClick(2);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog restart = (AlertDialog) ShadowDialog.getLatestDialog();
        restart.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, PrefReader.getInt("language", -1));

        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertEquals("fr", app.getResources().getConfiguration().locale.getLanguage());
    }
}
