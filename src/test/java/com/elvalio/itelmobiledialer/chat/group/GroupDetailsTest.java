package com.elvalio.itelmobiledialer.chat.group;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * Group details (C7, issue 19 item 9): in a group's chat, a tap on its name opens the group's
 * details, which list its members; the chat menu's "view contacts" opens them too.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupDetailsTest {
    private static final String A = "8801700000001";
    private static final String B = "8801700000002";
    private static final String C = "8801700000003";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void detailsListTheMembers() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2", C, "secret3");
        steps.web.contacts.put(B, "Rahim");
        steps.web.contacts.put(C, "Karim");
        steps.logIn(A, "secret1");
        steps.newGroup("Friends", "Rahim", "Karim");
        steps.waitForText("Friends");

        steps.click(R.id.chatInfoHolder);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Rahim");
        steps.waitForText("Karim");
        steps.back();

        steps.click(R.id.ivMore);
        steps.menuItem(R.id.viewContacts);
        steps.waitFor(GroupDetailsActivity.class);
        steps.waitForText("Rahim");
    }
}
