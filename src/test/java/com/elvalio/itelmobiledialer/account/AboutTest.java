package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/** About: the drawer's About item opens the screen with the installed version. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutTest {
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        steps = new UserSteps("8801700000001", "secret1");
        steps.logIn("8801700000001", "secret1");
        steps.drawer(R.id.nav_about);
        steps.waitFor(AboutActivity.class);
        // The version the app reports to its server at log-in.
        assertEquals("1.1.4", steps.text(R.id.textVersion));
    }
}
