package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.tour.TourActivity;

/**
 * Delete my account, right after a log-in: settings, account, delete, confirm; the request
 * goes out on the web socket the dialer service signed in to with the account the log-in stored,
 * the server deletes the account, and the app starts again at the tour.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeleteAccountTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void deletesTheAccountAndStartsAgain() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_settings);
        steps.waitFor(SettingsActivity.class);
        steps.click(R.id.accountSettingsLayout);
        steps.waitFor(AlaapAccountOptionsActivity.class);
        steps.click(R.id.deleteAccount);
        steps.waitFor(DeleteMyAccountActivity.class);
        steps.click(R.id.delete_button);
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);

        steps.waitFor(TourActivity.class);
        assertTrue(steps.socket.deleted.contains(A));
        assertFalse(steps.users.containsKey(A));
    }
}
