package calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import app.dashboard.actions.BaseDashboardActivity;
import app.databinding.ChatItemBinding;

/**
 * Call log: B calls A, who answers; B calls again and gives up before A answers, and
 * so does C, who is not in A's contacts. The calls tab lists the calls, newest first, as missed and
 * received; C's row's call button calls C back, and that call is listed as made.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallLogTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void callsAreListedAndOneCallsBack() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        // B is in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone b = steps.phone(B);
        UserSteps.Phone c = steps.phone(C);
        steps.logIn(A, "secret1");
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));

        steps.request(b, "INVITE", A, "log-received-1", 1);
        b.receive("SIP/2.0 180");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
        steps.drag(R.id.accept_button);
        b.receive("SIP/2.0 200");
        steps.request(b, "BYE", A, "log-received-1", 2);
        b.receive("SIP/2.0 200");
        steps.request(b, "INVITE", A, "log-missed-1", 1);
        b.receive("SIP/2.0 180");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
        steps.request(b, "CANCEL", A, "log-missed-1", 1);
        b.receive("SIP/2.0 200");
        // C, who is not in A's contacts, calls and gives up too (the server told A's phone that C uses the app).
        steps.push("type", "3", "number", C, "message", "", "CallID", "");
        steps.request(c, "INVITE", A, "log-missed-2", 1);
        c.receive("SIP/2.0 180");
        steps.waitFor(CallFrameGUIActivityAppRTC.class);
        steps.request(c, "CANCEL", A, "log-missed-2", 1);
        c.receive("SIP/2.0 200");

        steps.waitFor(BaseDashboardActivity.class);
        steps.tab(1);
        // One page of calls: no All and Missed switch over it.
        assertFalse(steps.showing(steps.app.getString(R.string.missed)));
        RecyclerView list = callList();
        CallLogAdapter calls = (CallLogAdapter) list.getAdapter();
        // Newest first: the two missed calls, the received one (the calls of earlier tests below them).
        steps.waitUntil("the calls listed", () -> "log-missed-2".equals(id(calls, 0))
                && "log-missed-1".equals(id(calls, 1)) && "log-received-1".equals(id(calls, 2)));
        // A call that came in after the tab's list was laid out goes in above the rows in sight: the user swipes down to the top.
        // Its rows show their items once the phone has laid out and drawn them.
        steps.waitUntil("the list at its top", () -> {
            if (list.getChildCount() > 1 && list.getChildAdapterPosition(list.getChildAt(0)) == 0) {
                return !list.hasPendingAdapterUpdates() && !list.isLayoutRequested()
                        && !DataBindingUtil.getBinding(list.getChildAt(0)).hasPendingBindings()
                        && !DataBindingUtil.getBinding(list.getChildAt(1)).hasPendingBindings();
            }
            list.scrollBy(0, -list.getHeight());
            return false;
        });
        assertEquals(2, calls.getCurrentList().get(1).callType);
        assertEquals(1, calls.getCurrentList().get(2).callType);
        assertEquals(B, ((ChatItemBinding) DataBindingUtil.getBinding(list.getChildAt(1))).footerText.getText().toString());
        // The stranger's row shows the number the log holds; its call button (the binding's avatarView) calls C back.
        ChatItemBinding missed = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals(C, missed.footerText.getText().toString());
        steps.click(missed.avatarView);

        Map<String, String> invite = steps.receive(c, "INVITE");
        assertTrue(invite.get("from").contains(A));
        c.answer(invite, "486 Busy Here");
        steps.waitUntil("the call back listed", () -> id(calls, 0) != null && !"log-missed-2".equals(id(calls, 0)));
        assertEquals(0, calls.getCurrentList().get(0).callType);
    }

    /** The call id of the row at this position, null while there is none. */
    private static String id(CallLogAdapter calls, int position) {
        return calls.getItemCount() > position && calls.getCurrentList().get(position) != null
                ? calls.getCurrentList().get(position).itemId : null;
    }

    /** The calls tab's list (the chat tab has a list of the same id). */
    private RecyclerView callList() {
        for (Fragment tab : ((FragmentActivity) steps.front()).getSupportFragmentManager().getFragments()) {
            if (tab instanceof CallLogTabsFragment) {
                return ((CallLogListFragment) ((CallLogTabsFragment) tab).pagerAdapter.fragments.get(0)).binding.list;
            }
        }
        throw new AssertionError("no calls tab");
    }
}
