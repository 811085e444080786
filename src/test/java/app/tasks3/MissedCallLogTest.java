package app.tasks3;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import calllog.CallLogAdapter;
import calllog.CallLogListFragment;
import calllog.CallLogTabsFragment;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Missed call: B calls A while A's phone is out of the server's reach; the server keeps the
 * unanswered call and pushes A a missed call, which A sees as a notification, and the call
 * history fetched for it lands the call in the calls tab as missed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MissedCallLogTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void missedCallPushBringsTheCallIntoTheCallsTab() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        // B is in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));
        // A while later (the app asks for the call history at most once a second).
        long later = System.currentTimeMillis() + 1500;
        steps.waitUntil("a while later", () -> System.currentTimeMillis() > later);

        steps.missedCall(b, A, "push-missed-1");
        NotificationManager manager = (NotificationManager) steps.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        steps.tab(1);
        CallLogAdapter calls = (CallLogAdapter) callList().binding.list.getAdapter();
        // Newest first (the calls of earlier tests below it).
        steps.waitUntil("the missed call listed", () -> calls.getItemCount() > 0 && calls.getCurrentList().get(0) != null
                && "push-missed-1".equals(calls.getCurrentList().get(0).itemId));
        assertEquals(2, calls.getCurrentList().get(0).callType);
    }

    /** The calls tab's list page. */
    private CallLogListFragment callList() {
        for (Fragment tab : ((FragmentActivity) steps.front()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof CallLogTabsFragment) {
                return (CallLogListFragment) ((CallLogTabsFragment) tab).pagerAdapter.fragments.get(0);
            }
        }
        throw new AssertionError("no calls tab");
    }
}
