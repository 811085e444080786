package com.elvalio.itelmobiledialer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * App-to-app calls that do not connect: A declines B's call by dragging the decline
 * button, and B is told A is busy; A dials a number nobody has registered, the server answers
 * 404 and A's call screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppToAppCallTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void declinedAndUnreachableCallsEnd() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));

        steps.request(b, "INVITE", A, "declined-1", 1);
        b.receive("SIP/2.0 180");
        CallFrameGUIActivityAppRTC ringing = steps.waitFor(CallFrameGUIActivityAppRTC.class);
        steps.drag(R.id.decline_button);
        assertEquals("INVITE", steps.receive(b, "SIP/2.0 486").get("cseq").split(" ")[1]);
        steps.waitUntil("the call screen closed", ringing::isFinishing);

        steps.tab(1);
        steps.click(R.id.fab);
        steps.waitFor(DialPadActivity.class);
        steps.type(R.id.number_view, "8801799999999");
        int before = steps.activities.size();
        steps.click(R.id.call_button);
        // (the 404 may come before the call screen is up, or after)
        steps.waitUntil("the unreachable call's screen came and went", () -> {
            steps.follow();
            for (int i = before; i < steps.activities.size(); i++) {
                Activity screen = steps.activities.get(i).get();
                if (screen instanceof CallFrameGUIActivityAppRTC && screen.isFinishing()) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(steps.front() instanceof DialPadActivity);
    }
}
