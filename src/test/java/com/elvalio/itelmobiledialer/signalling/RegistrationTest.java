package com.elvalio.itelmobiledialer.signalling;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.UserSteps;

/**
 * Registration: after a log-in the dialer service registers the stored account with the
 * signalling server (401 challenge, then the digest); when the phone changes networks the
 * system's connectivity broadcast reaches NetworkChangeReceiver and the service registers again,
 * so the server has the phone's new address.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegistrationTest {
    private static final String A = "8801700000001";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void registersAfterLogInAndAgainOnANewNetwork() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));

        // On another network the address the server holds is gone.
        steps.signalling.registered.clear();
        steps.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        steps.waitUntil("A registered again", () -> steps.signalling.registered.containsKey(A));
    }
}
