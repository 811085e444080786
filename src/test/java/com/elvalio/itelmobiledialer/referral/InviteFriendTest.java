package com.elvalio.itelmobiledialer.referral;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import com.cybtel.app.R;
import com.cybtel.app.UserSteps;

/**
 * Invite a friend: a contact who does not use the app has "Invite" in the contacts tab; it
 * opens the invite screen, whose SMS button hands the invitation text to the messaging app,
 * addressed to that contact.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InviteFriendTest {
    private static final String A = "8801700000001", C = "8801700000033";
    private UserSteps steps;

    @After
    public void tearDown() {
        steps.close();
    }

    @Test
    public void smsInviteGoesToTheContact() throws Exception {
        steps = new UserSteps(A, "secret1");
        steps.web.contacts.put(C, "Carol");
        steps.logIn(A, "secret1");
        steps.tab(2);
        steps.click(R.id.tvAll);
        steps.waitUntil("Carol listed", () -> steps.texts(R.id.tvName).contains("Carol"));

        steps.clickText(R.id.tvInvite, "Invite");
        steps.waitFor(InviteFriendActivity.class);
        steps.click(R.id.smsInvite);
        Intent sms = steps.handedOut.get(steps.handedOut.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + C, sms.getDataString());
        assertEquals(steps.app.getString(R.string.invitationText), sms.getStringExtra("sms_body"));
    }
}
