package com.elvalio.itelmobiledialer.chat.group;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Group call: A makes a group with B and C on the chats tab; in the group's chat the audio
 * call button opens the conference screen, which joins the group's room at the web socket
 * stand-in, where Bob's phone joins the room, leaves it and joins again (his tile comes, goes
 * and comes back once) and leaves; ending the call leaves it; the video call button joins it again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupCallTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void audioAndVideoCallsJoinTheGroupsRoom() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        // B and C are in A's contact list on the server.
        steps.web.contacts.put(B, "Bob");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");
        String group = steps.newGroup("Team", "Bob", "Carol").groupId;

        steps.click(R.id.ivAudioCall);
        steps.waitFor(AVConferenceCallActivity.class);
        steps.waitUntil("A in the room", () -> steps.socket.rooms.containsKey(group) && steps.socket.rooms.get(group).containsKey(A));
        try (UserSteps.RoomMember bob = steps.new RoomMember(B, group)) {
            bob.join();
            steps.waitUntil("Bob's tile", () -> tiles(B) == 1);
            bob.leave();
            steps.waitUntil("Bob's tile gone", () -> tiles(B) == 0);
            bob.join();
            steps.waitUntil("Bob's tile back", () -> tiles(B) == 1);
            bob.leave();
        }
        steps.click(R.id.end_call_button);
        steps.waitUntil("A left the room", () -> steps.socket.rooms.get(group).isEmpty());

        steps.waitFor(ChatWindowActivity.class);
        steps.click(R.id.ivVideoCall);
        steps.waitFor(AVConferenceCallActivity.class);
        steps.waitUntil("A in the room again", () -> steps.socket.rooms.get(group).containsKey(A));
    }

    /** The tiles the conference screen holds for this member. */
    private int tiles(String member) {
        return tiles(steps.front().getWindow().getDecorView(), member);
    }

    private static int tiles(View view, String member) {
        int n = member.equals(view.getTag()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += tiles(((ViewGroup) view).getChildAt(i), member);
            }
        }
        return n;
    }
}
