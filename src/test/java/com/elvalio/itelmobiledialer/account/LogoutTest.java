package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.profile.logout.InvalidLoginActivity;
import com.elvalio.itelmobiledialer.tour.TourActivity;

/**
 * Forced log-out: the account's password was changed elsewhere, so the next registration
 * (here after the phone changed networks) is refused with 403; the app says so, its button logs
 * out (the app's data is cleared) and the app starts again at the tour.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void refusedRegistrationLogsOut() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.users.put(A, "changedElsewhere");
        steps.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));

        InvalidLoginActivity invalid = steps.waitFor(InvalidLoginActivity.class);
        assertEquals("This account can no longer be used on this phone. Log out, then log in or sign up again.",
                steps.text(R.id.tvInvalidLogin));
        steps.click(R.id.bInvalidLoginLogout);
        steps.waitFor(TourActivity.class);
    }
}
