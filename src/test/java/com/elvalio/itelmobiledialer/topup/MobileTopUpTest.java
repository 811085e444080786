package com.elvalio.itelmobiledialer.topup;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.account2.UserSession;
import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import localserver.TopUpServer;

/**
 * Mobile airtime top-up: from the drawer's top-up log the user opens the form, which loads
 * countries, operators and plans from the top-up server; the quote opens the confirmation, and
 * each confirmed top-up is paid from the balance on the server and listed in the log.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MobileTopUpTest {
    private static final String ME = "8801700000001";
    private UserSteps steps;
    private TopUpServer server;

    @After
    public void tearDown() throws Exception {
        steps.close();
        server.stop();
    }

    @Test
    public void twoTopUpsAreLogged() throws Exception {
        steps = new UserSteps(ME, "secret1");
        server = new TopUpServer(steps.users);
        server.balances.put(ME, 10.0);
        server.addCountry(880, "Bangladesh", "BDT");
        server.addOperator(17, 880, "Operator A", 100, "Prepaid", "Postpaid");
        int port = server.start();
        steps.logIn(ME, "secret1");
        // Where the app looks for its top-up server.
        UserSession.putString(MobileTopUpActivity.PREF_HOST, "127.0.0.1");
        UserSession.putString(MobileTopUpActivity.PREF_PORT, String.valueOf(port));

        steps.drawer(R.id.nav_topup);
        topUp("8801711111111", "300");
        topUp("8801722222222", "200");

        assertEquals(5.0, server.balances.get(ME), 0.001);
        ListView log = steps.front().findViewById(R.id.topup_history);
        steps.waitUntil("both top-ups in the log", () -> log.getAdapter() != null && log.getAdapter().getCount() == 3);
        // Newest first, under one day's header.
        assertEquals("Today", ((TextView) log.getAdapter().getView(0, null, log)).getText().toString());
        TextView amount = log.getAdapter().getView(1, null, log).findViewById(R.id.tvAmount);
        assertEquals("200", amount.getText().toString());
    }

    private void topUp(String number, String amount) {
        steps.click(R.id.new_topup);
        MobileTopUpActivity form = steps.waitFor(MobileTopUpActivity.class);
        steps.waitUntil("countries", () -> form.countrySpinner.getAdapter() != null);
        steps.click(R.id.button_next);
        steps.waitUntil("plans", () -> form.planSpinner.getAdapter() != null);
        steps.type(R.id.tvMobileNumber, number);
        steps.type(R.id.tvAmount, amount);
        steps.click(R.id.button_continue);
        steps.waitFor(ConfirmTopUpActivity.class);
        steps.click(R.id.confirm_button);
        steps.waitFor(TopUpLogReportActivity.class);
    }
}
