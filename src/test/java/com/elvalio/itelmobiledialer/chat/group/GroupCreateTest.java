package com.elvalio.itelmobiledialer.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cybtel.app.UserSteps;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Create a group chat: on the chats tab A chooses "New group", picks B and C, names the group
 * and creates it; the group's chat opens, and B is told of the group with its name and members.
 * A picture picked for the group before creating it goes up, and B is told the group's info
 * naming it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupCreateTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void createsGroupWithPickedMembers() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");

        steps.newGroup("Friends", "Rahim", "Karim");

        Map<String, String> told = steps.receive(b, "SUBSCRIBE");
        assertEquals("Friends", told.get("subject"));
        assertTrue(told.get("x-members"), told.get("x-members").contains(B) && told.get("x-members").contains(C));
        steps.waitForText("Friends");
    }

    // the picture is drawn from its file, which Robolectric's native graphics decode
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void createsGroupWithPickedPicture() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        UserSteps.Phone b = steps.phone(B);
        steps.logIn(A, "secret1");
        File photo = GroupDetailsTest.photo(steps, "team.jpg");

        String group = steps.newGroup("Friends", photo, "Rahim", "Karim").groupId;

        GroupDetailsTest.pictureSent(steps, b, photo, group);
    }
}
