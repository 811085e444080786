package com.elvalio.itelmobiledialer.chat.forward;

import static org.junit.Assert.assertEquals;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Forward a message: in the chat with B, A long-presses a sent text, taps forward, picks C
 * among the other contacts and forwards it; the chat is in front again and C gets the text.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForwardTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void forwardsTextToContact() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        UserSteps.Phone c = steps.phone(C);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "minutes of the meeting");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "minutes of the meeting");

        steps.longPress(steps.bubble("minutes of the meeting").findViewById(R.id.row));
        steps.click(R.id.ivForward);
        steps.waitFor(MessageForwardActivity.class);
        steps.click(UserSteps.rowOf(steps.waitForText(C)).findViewById(R.id.rootLayout));
        // The panel below the lists names the pick
        steps.waitUntil("Karim named below the lists", () -> steps.front().findViewById(R.id.selectionName).isShown());
        assertEquals("Karim", steps.text(R.id.selectionName));
        steps.click(R.id.fabForward);
        steps.waitFor(ChatWindowActivity.class);

        steps.receiveText(c, "minutes of the meeting");
    }
}
