package com.elvalio.itelmobiledialer.service.firebase;

import static org.junit.Assert.assertTrue;

import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Receive a call after a push: the server no longer holds A's registration (A's phone slept
 * through its expiry), so for B's call it pushes A (type 0); A's app registers again and B's
 * call then rings on A's call screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IncomingCallPushTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void callPushBringsTheAppBackForTheCall() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));

        steps.signalling.registered.remove(A);

        steps.push("type", "0", "number", B, "message", "", "CallID", "push-call-1");
        // At once: the app's own renewal would come only after many seconds, the caller gone.
        long deadline = System.currentTimeMillis() + 3000;
        steps.waitUntil("A registered again", () -> steps.signalling.registered.containsKey(A) || System.currentTimeMillis() > deadline);
        assertTrue("A did not register again at the push", steps.signalling.registered.containsKey(A));
        steps.request(b, "INVITE", A, "push-call-1", 1);
        steps.receive(b, "SIP/2.0 180");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
    }
}
