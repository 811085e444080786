package com.elvalio.itelmobiledialer.chat.draft;


import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Draft: a text typed in the chat with B and left unsent is in the input again
 * when the chat is opened again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DraftTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void typedTextSurvivesReopening() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "see you at");
        steps.back();

        steps.chatWith("Rahim");
        steps.waitUntil("the draft restored", () -> "see you at".equals(steps.text(R.id.etMessage)));
    }

    /** A member's chat opened from the group's details and left: the group's draft is still kept. */
    @Test
    public void groupDraftKeptAfterAMembersChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.logIn(A, "secret1");
        steps.newGroup("Friends", "Rahim", "Karim");
        // a text sent lists the group among the chats
        steps.type(R.id.etMessage, "hello all");
        steps.click(R.id.ivSend);
        steps.memberChatAndBack("Rahim");
        steps.type(R.id.etMessage, "see you at");
        steps.back();

        steps.tab(0);
        steps.click(UserSteps.rowOf(steps.waitForText("Friends")));
        steps.waitForChat();
        steps.waitUntil("the draft restored", () -> "see you at".equals(steps.text(R.id.etMessage)));
    }
}
