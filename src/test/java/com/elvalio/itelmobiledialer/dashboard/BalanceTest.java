package com.elvalio.itelmobiledialer.dashboard;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * See balance: after the log-in the dialer service registers at the signalling server, whose
 * answer carries the balance, and the drawer header shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalanceTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void headerShowsBalanceFromRegistration() throws Exception {
        steps = new UserSteps(ME, "secret1");
        steps.signalling.balances.put(ME, "12.50");
        steps.logIn(ME, "secret1");

        NavigationView drawer = steps.front().findViewById(ViewIds.navigationView);
        TextView balance = drawer.getHeaderView(0).findViewById(R.id.tvBalance);
        steps.waitUntil("the balance", () -> balance.getText().toString().endsWith(" 12.50"));
    }
}
