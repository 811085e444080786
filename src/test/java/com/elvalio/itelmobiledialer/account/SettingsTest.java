package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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

/**
 * Settings (F2) of this build: the screen shows the base settings list, and a row opens its
 * sub-screen (chat settings).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {
    @Test
    public void settingsRowOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseApplication.onCreate does.
        AppContext.getInstance().context = app;
        PrefsStore.init(app);
        UserSession.preferences = app.getSharedPreferences(SIPProvider.PREFS, Context.MODE_PRIVATE);
        AppDefaults.applyDefaults();

        org.robolectric.android.controller.ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = settings.getSupportFragmentManager().findFragmentById(R.id.settingsHolder);
        assertTrue(shown instanceof BaseSettingsFragment);

        shown.getView().findViewById(R.id.chatSettingsLayout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChatSettingsActivity.class.getName(), next.getComponent().getClassName());
        // Its settings fragment is one instance for the process: it leaves with the screen.
        screen.pause().stop().destroy();
    }
}
