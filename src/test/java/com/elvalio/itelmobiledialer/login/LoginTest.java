package com.elvalio.itelmobiledialer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.dashboard.actions.BaseDashboardActivity;
import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Log in: the tour's "Log in" opens the login screen, whose fields and button say what they
 * are for; a wrong password is refused by the web API and the screen stays; the right one leads
 * through the screens after a log-in to the dashboard (the permission screen's requests need the
 * manifest's declarations).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsIn() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.enterAccount(A, "wrong1");
        LoginActivity login = steps.waitFor(LoginActivity.class);
        steps.waitUntil("the refusal", () -> login.loginButton.isEnabled());
        assertFalse(steps.web.devices.containsKey(A));
        assertTrue(steps.front() instanceof LoginActivity);
        assertEquals("Phone number", ((TextView) login.findViewById(ViewIds.etPhoneNumber)).getHint().toString());
        assertEquals("Password", ((TextView) login.findViewById(ViewIds.etPassword)).getHint().toString());
        assertEquals("Log in", steps.text(R.id.bLogin));

        steps.type(ViewIds.etPassword, "secret1");
        steps.tapTillNextScreen(R.id.bLogin, R.string.login_failed);
        assertTrue(steps.afterLogIn() instanceof BaseDashboardActivity);
        assertTrue(steps.web.devices.containsKey(A));
    }
}
