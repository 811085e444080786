package com.elvalio.itelmobiledialer.chat.group;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * A group another member made: B creates "Trip" with A and C; A's chat list shows it, B's
 * text to the group is stored there, and A opens the group chat from the list and sees it, under
 * the group's creation in words. The details list B, its creator, by his name. Then B adds D,
 * makes A an admin and removes C: the chat tells each by name, and the group's details on A's
 * phone show all three, and B's rename of the group, which a notification tells A of too. A
 * phone added to a group it didn't know shows the group by name with its members.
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
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.web.contacts.put(D, "Jamal");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);

        steps.createGroup(b, "g-trip", "Trip", A, C);
        steps.waitUntil("the group in the chat list", () -> steps.listed("Trip"));
        steps.text(b, "g-trip", "hello group", "Event: Group Chat", "X-GroupID: g-trip");
        steps.waitUntil("the group's text in the chat list", () -> steps.listed("Trip", "hello group"));
        steps.tap("Trip");
        steps.waitForChat();
        steps.waitUntil("the text in the group chat", () -> steps.listed("hello group"));
        // Its creation reads as words
        steps.waitUntil("the creation in the group chat", () -> steps.listed("Rahim has added you to this group"));

        // The creator is a member, shown as the member rows show a contact
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Created by Rahim");
        steps.waitUntil("Rahim among the members", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row("Rahim") != null && steps.row("Karim") != null);
        steps.back();
        steps.waitForChat();

        // Each change reads who made it and whom it names
        steps.updateGroup(b, "g-trip", 1, D);
        steps.updateGroup(b, "g-trip", 2, A);
        steps.updateGroup(b, "g-trip", 0, C);
        steps.bubble("Rahim has added Jamal to the group");
        steps.bubble("Rahim has removed Karim from the group");
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Jamal");
        // the user scrolls down to the members (the details go back to their top after each change)
        steps.waitUntil("C gone from the members", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row("Jamal") != null && steps.row("Karim") == null);
        steps.waitUntil("A shown as admin", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row("You").findViewById(R.id.tvAdmin).isShown());

        // B renames the group: A's details show the new name, and the chat says who named it what
        steps.renameGroup(b, "g-trip", "Holiday");
        steps.waitUntil("the new name in the details", () -> steps.text(R.id.group_name).equals("Holiday"));
        steps.back();
        steps.waitForChat();
        steps.bubble("Rahim has changed the group name to Holiday");
        // Another member's rename reaches A as a notification too
        steps.notification("Rahim has changed the group name to Holiday");
    }

    /**
     * B creates "Late Crew" with C, then adds A, whose phone didn't know the group:
     * A asks the server for it and lists it by name, with B's "added you", and its details
     * list B and C.
     */
    @Test
    public void addedToAGroupThePhoneDidNotKnow() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.logIn(A, "secret1");
        UserSteps.Phone b = steps.phone(B);
        steps.waitUntil("A registered", () -> steps.signalling.registered.containsKey(A));

        steps.createGroup(b, "g-late", "Late Crew", C);
        steps.updateGroup(b, "g-late", 1, A);
        steps.waitUntil("the group in the chat list", () -> steps.listed("Late Crew", "Rahim has added you to this group"));
        steps.tap("Late Crew");
        steps.waitForChat();
        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Created by Rahim");
        steps.waitUntil("Rahim and Karim among the members", () -> steps.scrollTo(R.id.rvGroupMember) != null && steps.row("Rahim") != null && steps.row("Karim") != null);
    }
}
