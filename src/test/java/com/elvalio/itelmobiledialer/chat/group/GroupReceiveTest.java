package com.elvalio.itelmobiledialer.chat.group;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * A group another member made (C7): B creates "Trip" with A and C; A's chat list shows it, B's
 * text to the group is stored there, and A opens the group chat from the list and sees it, under
 * the group's creation in words. Then B adds D, makes A an admin and removes C: the group's
 * details on A's phone show all three, and B's rename of the group.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupReceiveTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private static final String D = "8801700000004";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void groupMadeByAnotherMemberAndItsTexts() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.createGroup(b, "g-trip", "Trip", A, C);
        steps.waitUntil("the group in the chat list", () -> steps.listed("Trip"));
        steps.text(b, "g-trip", "hello group", "Event: Group Chat", "X-GroupID: g-trip");
        steps.waitUntil("the group's text in the chat list", () -> steps.listed("Trip", "hello group"));
        steps.tap("Trip");
        steps.waitForChat();
        steps.waitUntil("the text in the group chat", () -> steps.listed("hello group"));
        // Its creation reads as words (issue 26, item 8)
        String created = steps.app.getString(R.string.someone_has_added_you_to_this_group, B);
        steps.waitUntil("the creation in the group chat", () -> steps.listed(created));

        steps.updateGroup(b, "g-trip", 1, D);
        steps.updateGroup(b, "g-trip", 2, A);
        steps.updateGroup(b, "g-trip", 0, C);
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText(D);
        // the user scrolls down to the members (the details go back to their top after each change)
        steps.waitUntil("C gone from the members", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row(D) != null && steps.row(C) == null);
        steps.waitUntil("A shown as admin", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row("You").findViewById(R.id.tvAdmin).isShown());

        // B renames the group: A's details show the new name
        steps.renameGroup(b, "g-trip", "Holiday");
        steps.waitUntil("the new name in the details", () -> steps.text(R.id.group_name).equals("Holiday"));
    }
}
