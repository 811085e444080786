package com.elvalio.itelmobiledialer.notification;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.cybtel.app.UserSteps;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Call back from a missed-call notification: B's call missed A, whose phone was out of the
 * server's reach, and the push showed it; A taps "Call back" on the notification, the app
 * registers again and calls B. The notification goes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MissedCallActionTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void callBackDialsTheCaller() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));
        steps.missedCall(b, A, "action-missed-1");

        steps.notificationAction("Call back");
        Map<String, String> invite = steps.receive(b, "INVITE");
        assertTrue(invite.get("from").contains(A));
        NotificationManager manager = (NotificationManager) steps.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The missed call's notification goes (the call's own one stays while it rings).
        steps.waitUntil("the notification gone", () -> shadowOf(manager).getAllNotifications().stream()
                .noneMatch(n -> n.actions != null && Arrays.stream(n.actions).anyMatch(a -> "Call back".contentEquals(a.title))));
        b.answer(invite, "603 Decline");
    }
}
