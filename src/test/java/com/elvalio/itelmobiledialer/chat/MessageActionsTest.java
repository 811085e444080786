package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * What A does to messages in the chat with B, each reaching B: quoting B's text, editing
 * and deleting for everyone A's own (X-iTelEditCount, -1 for a delete), and typing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageActionsTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;
    private UserSteps.Phone b;

    @Before
    public void chatWithB() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        b = steps.phone(B);
        steps.chatWith("Bob");
    }

    @After
    public void tearDown() {
        steps.close();
    }

    /** A sends the text; B takes it. */
    private Map<String, String> send(String text) {
        steps.type(R.id.etMessage, text);
        steps.click(R.id.ivSend);
        return steps.received(b, "MESSAGE", text);
    }

    @Test
    public void quoteReachesB() throws Exception {
        String quoted = steps.text(b, A, "where are you?");
        steps.waitUntil("B's text in the window", () -> steps.listed("where are you?"));
        steps.longPress("where are you?");
        steps.click(R.id.ivQuote);
        Map<String, String> reply = send("at home");
        assertTrue(reply.get("x-itelinfo"), reply.get("x-itelinfo").contains("QCID=" + quoted + ";"));
        assertTrue(reply.get("x-itelinfo"), reply.get("x-itelinfo").contains("orgmessage=where are you?;"));
        // Nothing stays selected: the selection's actions are gone
        steps.waitUntil("the selection ended", () -> !steps.front().findViewById(R.id.ivEdit).isShown());
    }

    @Test
    public void editReachesB() throws Exception {
        Map<String, String> first = send("see you at 5");
        steps.waitUntil("the text in the window", () -> steps.listed("see you at 5"));
        steps.longPress("see you at 5");
        steps.click(R.id.ivEdit);
        assertEquals("see you at 5", steps.text(R.id.etMessage));
        // Typing on puts the words after the text, where the cursor is
        steps.keyIn(R.id.etMessage, " pm");
        assertEquals("see you at 5 pm", steps.text(R.id.etMessage));
        Map<String, String> edit = send("see you at 6");
        assertEquals(first.get("call-id"), edit.get("call-id"));
        assertEquals("1", edit.get("x-iteleditcount"));
        // A's own row shows the new text too
        steps.waitUntil("the edit in A's window", () -> steps.listed("see you at 6") && !steps.listed("see you at 5"));
    }

    @Test
    public void deleteForEveryoneReachesB() throws Exception {
        Map<String, String> first = send("oops");
        steps.waitUntil("the text in the window", () -> steps.listed("oops"));
        steps.longPress("oops");
        steps.click(R.id.ivDelete);
        steps.tap("Delete for everyone");
        steps.tap("Yes");
        Map<String, String> delete = steps.received(b, "MESSAGE", "This message is deleted...");
        assertEquals(first.get("call-id"), delete.get("call-id"));
        assertEquals("-1", delete.get("x-iteleditcount"));
    }

    @Test
    public void typingReachesB() throws Exception {
        steps.type(R.id.etMessage, "I am wri");
        steps.received(b, "UPDATE", "typing");
    }
}
