package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.dialogues.LanguageDialogActivity;

/**
 * Language setting: in the settings' language choice French is picked and kept (the restart
 * it offers is left for later), and once the app has started anew its screens read in French.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LanguageSettingTest {
    private static final String A = "8801700000001";
    private final Locale before = Locale.getDefault();
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
        Locale.setDefault(before);
    }

    @Test
    public void pickedLanguageReadsAfterRestart() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.languageSettingsLayout);
        steps.waitFor(LanguageDialogActivity.class);
        steps.dialogItem("French");
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        steps.dialogButton(DialogInterface.BUTTON_NEGATIVE);

        // The app ends (as its Restart now does) and is started again
        steps.reboot();
        steps.launch();
        // The dashboard's tabs, then the settings screen the drawer opens
        steps.waitForText("Discussions");
        steps.waitForText("Appels");
        steps.drawer(R.id.nav_settings);
        steps.waitForText("Langue");
    }
}
