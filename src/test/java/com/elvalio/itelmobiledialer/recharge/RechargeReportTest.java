package com.elvalio.itelmobiledialer.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Top-up report: from the header's "+" the recharge screen's report row lists the user's
 * top-ups from the web API, each as its amount, kind and date.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RechargeReportTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void reportListsTheTopUp() throws Exception {
        steps = new UserSteps(ME, "secret1", "8801700000002", "secret2");
        // Paid on the card gateway's page, which credits the account on the server.
        steps.web.topUp(ME, 25.0, "card");
        steps.web.topUp("8801700000002", 5.0, "card");
        steps.logIn(ME, "secret1");

        steps.drawerHeader(R.id.ivAddBalance);
        steps.click(R.id.report_option);
        RechargeReportActivity report = steps.waitFor(RechargeReportActivity.class);
        steps.waitUntil("the top-up", () -> !report.rows.isEmpty());
        assertEquals(1, report.rows.size());
        String row = report.rows.get(0);
        assertTrue(row, row.contains("25.00  card  " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date())));
    }
}
