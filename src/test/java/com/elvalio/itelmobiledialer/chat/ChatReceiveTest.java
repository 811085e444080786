package com.elvalio.itelmobiledialer.chat;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Receiving a text (C1/C2): B's text to A is stored and shows in A's notification and chat list
 * under B's name; A opens the chat from the contacts tab and sees it, and B's next text appears
 * in the open window.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatReceiveTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void textFromContactIsShown() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        // B's text comes once A's contacts show B (the dashboard names its contacts as it reads them)
        steps.appUser("Bob");
        steps.tab(0);
        UserSteps.Phone b = steps.phone(B);

        steps.text(b, A, "hello A");
        Notification notification = steps.notification("hello A");
        assertEquals("Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        steps.waitUntil("the chat in the chat list", () -> steps.listed("Bob", "hello A"));

        steps.chatWith("Bob");
        assertEquals("Bob", steps.text(R.id.tvChatTitle));
        steps.waitUntil("the text in the window", () -> steps.listed("hello A"));
        steps.text(b, A, "are you there?");
        steps.waitUntil("the next text in the open window", () -> steps.listed("are you there?"));
    }
}
