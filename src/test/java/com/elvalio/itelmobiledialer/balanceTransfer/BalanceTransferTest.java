package com.elvalio.itelmobiledialer.balanceTransfer;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Balance transfer: from the drawer the user sends part of the balance to another user; the
 * web API moves it, and refuses an amount above what is left, whose reason the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BalanceTransferTest {
    private static final String ME = "8801700000001";
    private static final String FRIEND = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void transfersAndRefusesAboveBalance() throws Exception {
        steps = new UserSteps(ME, "secret1", FRIEND, "secret2");
        steps.web.balances.put(ME, 10.0);
        steps.logIn(ME, "secret1");

        steps.drawer(R.id.nav_balance_transfer);
        assertEquals("Successful", transfer("4"));
        assertEquals(6.0, steps.web.balances.get(ME), 0.001);
        assertEquals(4.0, steps.web.balances.get(FRIEND), 0.001);

        assertEquals("Insufficient balance", transfer("7"));
        assertEquals(6.0, steps.web.balances.get(ME), 0.001);
    }

    /** Fills the form, taps transfer and returns the message the screen shows for the answer. */
    private String transfer(String amount) {
        steps.type(R.id.etReceiver, FRIEND);
        steps.type(R.id.etAmount, amount);
        Dialog before = ShadowDialog.getLatestDialog();
        steps.click(R.id.bTransfer);
        steps.waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog answer = ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        answer.dismiss();
        return message;
    }
}
