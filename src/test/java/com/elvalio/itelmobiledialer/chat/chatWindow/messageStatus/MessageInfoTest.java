package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Message info: A sends B a text and B's app takes it (the signalling server hands the 200
 * back with the delivery time); A holds the bubble and taps the info action: the info screen
 * lists B among those the message reached.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageInfoTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void showsWhomTheMessageReached() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "did it arrive?");
        steps.click(R.id.ivSend);
        steps.received(b, "MESSAGE", "did it arrive?");
        steps.waitUntil("the text in the window", () -> steps.listed("did it arrive?"));
        steps.longPress("did it arrive?");
        steps.click(R.id.ivMessageInfo);
        steps.waitFor(MessageStatusDetailsActivity.class);
        steps.waitUntil("B among those it reached", () -> UserSteps.findText(steps.front().findViewById(R.id.lvDelivered), "Bob") != null);
    }
}
