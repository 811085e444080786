package com.elvalio.itelmobiledialer.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Reply from a message notification: B's text comes up as A's notification; A types a
 * reply into it, and the reply reaches B. Its "Mark as read" removes it, a tap opens its chat.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationReplyTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void replySentFromNotification() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.text(b, A, "call me later");
        Notification notification = steps.notification("call me later");
        steps.notificationAction(notification, "Reply", "reply from notification");
        steps.received(b, "MESSAGE", "reply from notification");
    }

    @Test
    public void markAsReadRemovesItAndTapOpensTheChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.text(b, A, "are you there?");
        steps.notificationAction(steps.notification("are you there?"), "Mark as read", null);
        NotificationManager manager = (NotificationManager) steps.app.getSystemService(Context.NOTIFICATION_SERVICE);
        steps.waitUntil("the notification gone", () -> shadowOf(manager).getAllNotifications().stream()
                .noneMatch(n -> "are you there?".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));

        steps.text(b, A, "call me");
        steps.openNotification(steps.notification("call me"));
        steps.waitForChat();
        steps.waitUntil("the chat with Bob", () -> steps.text(R.id.tvChatTitle).equals("Bob"));
    }

    /** A is in the chat with Bob when Carol's text comes: a tap on it opens the chat with Carol. */
    @Test
    public void tapOpensItsChatOverAnotherChat() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");
        UserSteps.Phone c = steps.phone(C);

        steps.chatWith("Bob");
        steps.text(c, A, "it is Carol");
        steps.openNotification(steps.notification("it is Carol"));
        steps.waitUntil("the chat with Carol", () -> steps.text(R.id.tvChatTitle).equals("Carol"));
    }
}
