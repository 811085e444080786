package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import java.util.Collections;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Open a chat and send a text: A opens the chat with B from the contacts tab, types and
 * sends; the text reaches B, the window shows it and the field is empty again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatSendTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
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

    /**
     * From the group's details A opens the chat with a member and leaves it: the text then typed
     * in the group's window goes to the group.
     */
    @Test
    public void sendsToGroupAfterAMembersChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");
        UserSteps.Phone c = steps.phone(C);
        steps.newGroup("Friends", "Bob", "Carol");

        steps.memberChatAndBack("Bob");
        steps.type(R.id.etMessage, "hello all");
        steps.click(R.id.ivSend);
        steps.received(c, "MESSAGE", "hello all");
    }

    /**
     * A long text (over 200 bytes: it goes as a file) sent while B's phone is off fails; once B's
     * phone is back, the app sends it again by itself, once, with no restart after the log-in.
     */
    @Test
    public void failedTextGoesOutWhenContactIsBack() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");

        steps.chatWith("Bob");
        String text = String.join(" ", Collections.nCopies(25, "long text"));
        steps.type(R.id.etMessage, text);
        steps.click(R.id.ivSend);
        steps.waitUntil("the failed mark", () -> shadowOf(((ImageView) steps.bubble(text).findViewById(R.id.ivStatus))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_chat_failed);
        UserSteps.Phone b = steps.phone(B);
        // The resend runs every 60 s of the app's clock while nothing has failed, and at each registration
        steps.sentOnce(b, steps.received(b, "MESSAGE", "sendFILE", 700));
    }
}
