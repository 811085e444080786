package com.elvalio.itelmobiledialer.chat.list;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Chat list (issue 19, item 13): after a text to B, the dashboard's chats tab shows the chat as a
 * row; a tap on it opens the chat, whose bubble takes only part of the window.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatListTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void chatRowOpensTheChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Rahim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.chatWith("Rahim");
        steps.type(R.id.etMessage, "lunch at one");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "lunch at one");
        steps.back();

        steps.tab(0);
        steps.click(UserSteps.rowOf(steps.waitForText("lunch at one")));
        steps.waitFor(ChatWindowActivity.class);
        View bubble = steps.bubble("lunch at one");
        assertTrue(bubble.getHeight() < steps.front().findViewById(R.id.rvChat).getHeight() / 2);
    }
}
