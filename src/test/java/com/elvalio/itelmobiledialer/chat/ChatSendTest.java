package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertEquals;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Open a chat and send a text (C1/C2): A opens the chat with B from the contacts tab, types and
 * sends; the text reaches B, the window shows it and the field is empty again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatSendTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsTextToContact() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "hello B");
        steps.click(R.id.ivSend);
        steps.sentOnce(b, steps.received(b, "MESSAGE", "hello B"));
        steps.waitUntil("the text in the window", () -> steps.listed("hello B"));
        assertEquals("", steps.text(R.id.etMessage));
    }
}
