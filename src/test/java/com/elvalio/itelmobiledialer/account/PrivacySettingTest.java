package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Privacy: from the settings' Account row, its Privacy words open who may see the profile
 * photo; the user picks Nobody, and the screen shows that choice when it is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivacySettingTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void pickedPhotoPrivacyIsKept() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_settings);
        steps.click(R.id.accountSettingsLayout);
        steps.waitFor(AlaapAccountOptionsActivity.class);
        steps.tap("Privacy");
        steps.waitFor(AccountPrivacyActivity.class);
        assertEquals("My contacts", steps.text(R.id.tvProfilePhotoPrivacyPreference));
        steps.click(R.id.profilePhotoPrivacyLayout);
        steps.dialogItem("Nobody");
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);

        steps.back();
        steps.tap("Privacy");
        steps.waitFor(AccountPrivacyActivity.class);
        assertEquals("Nobody", steps.text(R.id.tvProfilePhotoPrivacyPreference));
    }
}
