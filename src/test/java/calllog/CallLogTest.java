package calllog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
 * Call log (B1/B2/B5): B calls A, who answers; B calls again and gives up before A answers. The
 * calls tab lists both calls, newest first, as missed and received; the missed row's call button
 * calls B back, and that call is listed as made.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallLogTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void callsAreListedAndOneCallsBack() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        // B is in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        UserSteps.Phone b = steps.phone(B);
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

        steps.waitFor(BaseDashboardActivity.class);
        steps.tab(1);
        RecyclerView list = callList();
        CallLogAdapter calls = (CallLogAdapter) list.getAdapter();
        // Newest first: the missed call, the received one (the calls of earlier tests below them).
        steps.waitUntil("both calls listed", () -> "log-missed-1".equals(id(calls, 0)) && "log-received-1".equals(id(calls, 1)));
        assertEquals(2, calls.getCurrentList().get(0).callType);
        assertEquals(1, calls.getCurrentList().get(1).callType);
        ChatItemBinding missed = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals(B, missed.footerText.getText().toString());
        // (the binding's avatarView is the row's call button)
        assertEquals(View.VISIBLE, missed.avatarView.getVisibility());
        steps.click(missed.avatarView);

        Map<String, String> invite = steps.receive(b, "INVITE");
        assertTrue(invite.get("from").contains(A));
        b.answer(invite, "486 Busy Here");
        steps.waitUntil("the call back listed", () -> id(calls, 0) != null && !"log-missed-1".equals(id(calls, 0)));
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
