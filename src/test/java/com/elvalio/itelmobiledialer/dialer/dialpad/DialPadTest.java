package com.elvalio.itelmobiledialer.dialer.dialpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Dial pad: from the calls tab's button A opens the dial pad, types B's number and taps
 * call; B answers, A hangs up from the call screen and B gets the BYE. The call screen shows no
 * Video button (this build calls without video) and Speaker's word on one line. A volume key
 * leaves the dial pad open; the Back key closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DialPadTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void dialPadCallsBWhoAnswers() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.tab(1);
        steps.click(R.id.fab);
        DialPadActivity dialPad = steps.waitFor(DialPadActivity.class);
        // A volume key is the phone's: the dial pad stays
        assertSame("a volume key closed the dial pad", dialPad, steps.key(KeyEvent.KEYCODE_VOLUME_DOWN));
        steps.type(R.id.number_view, B);
        steps.click(R.id.call_button);

        Map<String, String> invite = b.receive("INVITE");
        assertTrue(invite.get("from").contains(A));
        b.answer(invite, "200 OK");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
        steps.waitUntil("the call answered", () -> SIPProvider.callState == CallState._200_OK);
        assertFalse(steps.front().findViewById(R.id.video_button).isShown());
        assertEquals(1, ((TextView) steps.front().findViewById(R.id.speaker_button)).getLineCount());
        steps.click(R.id.end_call_button);
        b.receive("BYE");
        steps.waitFor(DialPadActivity.class);
        assertTrue(steps.key(KeyEvent.KEYCODE_BACK) instanceof SaluteCybTelDashboardActivity);
    }
}
