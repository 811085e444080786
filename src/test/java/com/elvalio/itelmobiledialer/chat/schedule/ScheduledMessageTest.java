package com.elvalio.itelmobiledialer.chat.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Scheduled message: in the chat with B, A types a text, taps "send in future" and picks a
 * date and a time two minutes ahead. The text goes to the signalling server at once with the
 * chosen time (X-iTelSendTimestamp), and the server holds it for B until then.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScheduledMessageTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsTextAtChosenTime() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");

        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "see you later");
        steps.click(R.id.ivSendInFuture);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        steps.pickDate(at);
        steps.pickTime(at);
        steps.tap("Confirm");

        steps.waitUntil("the server to hold the text", () -> !steps.signalling.scheduled.isEmpty());
        assertEquals(at.getTimeInMillis(), (long) steps.signalling.scheduled.values().iterator().next());
        assertEquals("", steps.text(R.id.etMessage));
    }

    @Test
    public void confirmWithoutTimeKeepsTheDialog() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");

        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "see you later");
        steps.click(R.id.ivSendInFuture);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 2);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        steps.pickDate(at);
        // the time picker cancelled, the time reads "Not set yet": Confirm leaves the dialog open
        steps.tap("Cancel");
        steps.tap("Confirm");
        steps.tap("Change time");
        steps.pickTime(at);
        steps.tap("Confirm");

        steps.waitUntil("the server to hold the text", () -> !steps.signalling.scheduled.isEmpty());
        assertEquals(at.getTimeInMillis(), (long) steps.signalling.scheduled.values().iterator().next());
    }

    @Test
    public void textForPastTimeGoesOutOnce() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.chatWith("Bob");
        steps.type(R.id.etMessage, "sent late");
        steps.click(R.id.ivSendInFuture);
        // the pickers go by the minute: this minute's start is already past
        Calendar at = Calendar.getInstance();
        steps.pickDate(at);
        steps.pickTime(at);
        steps.tap("Confirm");

        steps.sentOnce(b, steps.receiveText(b, "sent late"));
        assertTrue(steps.signalling.scheduled.isEmpty());
    }
}
