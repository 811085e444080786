package com.elvalio.itelmobiledialer.chat.broadCastChat;


import static org.junit.Assert.assertEquals;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Broadcast list: on the chats tab A chooses "Broadcast message", picks B and C, names the
 * list and creates it; the chat window opens on the list, and a text sent there reaches both
 * members. The list's details (a tap on its name) list both recipients; a rename is sent, stored
 * and shown, and the page leaves its updating state.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BroadcastListTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void sendsOneTextToListMembers() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        UserSteps.Phone c = steps.phone(C);
        steps.logIn(A, "secret1");
        // The picker offers app users alone
        steps.appUser("Rahim");
        steps.appUser("Karim");
        steps.tab(0);
        steps.optionsMenu(R.id.action_broadcast_message);
        steps.click(UserSteps.rowOf(steps.waitForText("Rahim")));
        steps.click(UserSteps.rowOf(steps.waitForText("Karim")));
        steps.click(R.id.btnPickerDone);
        steps.waitFor(BroadCastChatCreationActivity.class);
        steps.waitForText("Karim");
        steps.type(R.id.etBroadcastName, "Family");
        steps.click(R.id.fabCreateBroadcast);

        steps.waitFor(ChatWindowActivity.class);
        steps.waitUntil("the chat window set up", () -> steps.text(R.id.tvChatTitle).length() > 0);
        steps.type(R.id.etMessage, "hello all");
        steps.click(R.id.ivSend);
        steps.receiveText(b, "hello all");
        steps.receiveText(c, "hello all");

        steps.click(R.id.chatInfoHolder);
        steps.waitFor(BroadcastChatDetailsActivity.class);
        steps.row(R.id.rvGroupMember, "Rahim");
        steps.row(R.id.rvGroupMember, "Karim");
        steps.click(R.id.ivEditGroupName);
        steps.type(R.id.etGroupName, "Kin");
        steps.click(R.id.ivConfirmGroupName);
        // the new name keeps the list's broadcast marker
        steps.received(b, "UPDATE", "Kin" + BroadCastChatCreationActivity.BROADCAST_MARKER);
        steps.waitUntil("the rename done", () -> steps.front().findViewById(R.id.ivEditGroupName).isShown());
        assertEquals("Kin", steps.text(R.id.group_name));
        steps.back();
        steps.waitUntil("the chat titled Kin", () -> steps.text(R.id.tvChatTitle).equals("Kin"));
    }

    /** B's list names A: B's text to the list is kept in A's chat with B. */
    @Test
    public void anotherMembersListTextInTheChatWithHim() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        steps.createGroup(b, "l-kin", "Kin" + BroadCastChatCreationActivity.BROADCAST_MARKER, A, C);
        steps.waitUntil("the list known", () -> steps.listed("Kin"));
        steps.text(b, "l-kin", "hello all", "Event: Group Chat", "X-GroupID: l-kin", "X-iTelInfo: multicast=1;");
        steps.waitUntil("the text in the chat with Rahim", () -> steps.listed("Rahim", "hello all"));
    }
}
