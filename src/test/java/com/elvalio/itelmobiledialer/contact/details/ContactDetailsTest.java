package com.elvalio.itelmobiledialer.contact.details;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/** Contact details (D1): a tap on a contact in the contacts tab opens its details, and there its groups in common. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ContactDetailsTest {
    private static final String A = "8801700000001", B = "8801700000002";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void aTappedContactOpensItsDetails() throws Exception {
        steps = new UserSteps(A, "secret1", B, "secret2");
        steps.web.contacts.put(B, "Bob");
        steps.logIn(A, "secret1");
        steps.tab(2);
        steps.waitUntil("Bob listed", () -> steps.texts(R.id.tvName).contains("Bob"));

        steps.clickText(R.id.tvName, "Bob");
        steps.waitFor(ContactDetailsActivity.class);
        steps.waitUntil("Bob's details", () -> "Bob".equals(steps.text(R.id.name_tv)));

        // The groups in common: their count beside its words, a tap opens them
        steps.scrollTo(R.id.tvGroupsInCommon);
        steps.tap("Groups in common");
        steps.waitFor(com.elvalio.itelmobiledialer.chat.group.GroupInCommonActivity.class);
    }
}
