package com.elvalio.itelmobiledialer.account;

import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import app.dashboard.actions.BaseDashboardActivity;

/**
 * Clear all chats (chat settings): B writes to A; A goes to Settings, Chats, "Clear all
 * chats" and confirms. The chat list shows Bob's chat as cleared, and in the chat his text is gone
 * while his next one shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClearAllChatsTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void clearedChatNoLongerShowsItsTexts() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        steps.text(b, A, "hello A");
        steps.waitUntil("the chat in the chat list", () -> steps.listed("Bob", "hello A"));

        steps.drawer(R.id.nav_settings);
        steps.click(R.id.chatSettingsLayout);
        steps.click(R.id.clearChat);
        steps.dialogButton(DialogInterface.BUTTON_POSITIVE);
        steps.back();
        steps.back();
        steps.waitFor(BaseDashboardActivity.class);
        String cleared = steps.app.getString(R.string.chat_cleared);
        steps.waitUntil("Bob's chat cleared in the chat list", () -> steps.listed("Bob", cleared));

        // In Bob's chat, his next text shows; the cleared one does not
        steps.click(UserSteps.rowOf(steps.waitForText(cleared)));
        steps.waitForChat();
        steps.text(b, A, "still there?");
        steps.waitUntil("the next text in the window", () -> steps.listed("still there?"));
        assertFalse(steps.listed("hello A"));
    }
}
