package com.elvalio.itelmobiledialer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.viewids.ViewIds;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.rates.RateListActivityKt;

/**
 * The dashboard of this build after a log-in: the drawer header shows the name given on the
 * profile screen, it opens on the chats tab, the tabs turn the pager, and the menu button's drawer
 * opens with its rows in sight under the header. While the server is busy after a network change
 * the dashboard says Connecting, until the phone is registered again. (The calls tab's
 * button and its dial pad are the calls jobs' tests.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DashboardTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void opensWithTheAccountAndSwitchesTabs() throws Exception {
        steps = new UserSteps(A, "secret1");
        SaluteCybTelDashboardActivity dashboard = (SaluteCybTelDashboardActivity) steps.logIn(A, "secret1");
        assertEquals("User 1", dashboard.tvName.getText().toString());
        assertEquals(0, dashboard.viewPager.getCurrentItem());

        // On another network the server is busy a while: the dashboard says Connecting until registered
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));
        steps.signalling.busy = true;
        steps.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        steps.waitForText("Connecting");
        steps.signalling.busy = false;
        steps.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        steps.waitUntil("Connecting gone", () -> !steps.showing("Connecting"));

        steps.tab(1);
        assertEquals(1, dashboard.viewPager.getCurrentItem());
        steps.tab(2);
        assertEquals(2, dashboard.viewPager.getCurrentItem());

        // Rates, the sixth row, is tapped where the drawer lays it out: the rows were not swiped
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) dashboard.findViewById(ViewIds.navigationView)).getChildAt(0);
        steps.drawer(R.id.nav_rates);
        steps.waitFor(RateListActivityKt.class);
        assertFalse("the drawer's rows were swiped to reach Rates", rows.canScrollVertically(-1));
    }
}
