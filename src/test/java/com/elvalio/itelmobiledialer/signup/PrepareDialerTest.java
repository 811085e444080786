package com.elvalio.itelmobiledialer.signup;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.dashboard.actions.BaseDashboardActivity;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Preparing the dialer without the contacts permission: the user refuses it on the
 * permission screen and goes on without it; the preparing screen asks for it again with its
 * reason, the user allows it this time, and the dashboard opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrepareDialerTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void asksForContactsAgainAndOpensTheDashboard() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.refused.add(Manifest.permission.READ_CONTACTS);
        steps.refused.add(Manifest.permission.WRITE_CONTACTS);
        steps.enterAccount(A, "secret1");
        steps.waitFor(ProfileInfoUpdateActivity.class);
        steps.type(R.id.etName, "Rahim Uddin");
        steps.click(R.id.bConfirm);
        steps.waitFor(AfterSignUpPermissionTakingActivity.class);
        steps.click(R.id.allowPermission);
        // "Go without Contact Permission", then the other permissions.
        steps.dialogButton(DialogInterface.BUTTON_NEGATIVE);
        steps.click(R.id.allowPermission);
        steps.passBackupScreen();

        steps.waitFor(PrepareDialerActivity.class);
        steps.refused.clear();
        // Its reason for contacts, then the system's question, allowed this time.
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        steps.waitFor(BaseDashboardActivity.class);
        assertEquals(PackageManager.PERMISSION_GRANTED, steps.app.checkSelfPermission(Manifest.permission.READ_CONTACTS));
    }
}
