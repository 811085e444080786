package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Call transfer: A in a call with B taps Transfer on the call screen and picks Karim (C) in the
 * contact picker; A's call with B ends (B gets the BYE) and goes on as a call to C (C gets A's
 * INVITE).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallTransferTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void transferHandsTheCallToThePickedContact() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        UserSteps.Phone c = steps.phone(C);
        steps.logIn(A, "secret1");
        steps.appUser("Karim");
        steps.tab(1);
        steps.click(R.id.fab);
        steps.waitFor(DialPadActivity.class);
        steps.type(R.id.number_view, B);
        steps.click(R.id.call_button);
        Map<String, String> call = b.receive("INVITE");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
        b.answer(call, "200 OK");
        steps.waitForText("Connected");

        steps.click(R.id.transfer_button);
        steps.waitFor(ContactPickerActivity.class);
        steps.click(UserSteps.rowOf(steps.waitForText("Karim")));
        b.receive("BYE");
        assertTrue(c.receive("INVITE").get("from").contains(A));
    }
}
