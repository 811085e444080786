package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.account.AccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Call forwarding from the drawer's Account screen: A has the operator forward the mobile
 * line when busy; the screen shows it as set. Turning it off ends it at the operator, and the
 * screen shows it off. Off with nothing set has nothing to end: the row's progress stops and its
 * arrow is back.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallForwardingTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void setAndTurnOffFromTheAccountScreen() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_account);
        steps.waitFor(AccountActivity.class);

        steps.click(R.id.gsmCallForwardingLayout);
        steps.dialogItem("Forward when busy");
        steps.waitUntil("forwarding set", () -> "BUSY".equals(steps.web.lineForwarding.get(A)));
        steps.waitUntil("shown as set", () -> steps.text(R.id.tvGsmCallForwardStatus).equals("Forward when busy"));

        steps.click(R.id.gsmCallForwardingLayout);
        steps.dialogItem("Off");
        steps.waitUntil("shown as off", () -> steps.text(R.id.tvGsmCallForwardStatus).equals("Off"));
        assertFalse(steps.web.lineForwarding.containsKey(A));
    }

    @Test
    public void offWhenNothingIsSetLeavesTheRowReady() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.drawer(R.id.nav_account);
        AccountActivity account = steps.waitFor(AccountActivity.class);

        steps.click(R.id.gsmCallForwardingLayout);
        steps.dialogItem("Off");
        // Nothing to turn off: no request goes out, so the progress ends and the arrow is back
        steps.waitUntil("the arrow back", () -> account.findViewById(R.id.ivGsmCallForwardingArrow).isShown());
        assertFalse(account.findViewById(R.id.pbGsmCallForwardingProgress).isShown());
        assertEquals("Off", steps.text(R.id.tvGsmCallForwardStatus));
    }
}
