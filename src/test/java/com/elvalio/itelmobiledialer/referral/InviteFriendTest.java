package com.elvalio.itelmobiledialer.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.cybtel.app.R;

/**
 * Invite a friend (D5): a contact's "invite" opens the invite screen with the contact's number;
 * its SMS button hands the invitation text to the messaging app, addressed to that number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InviteFriendTest {

    @Test
    public void smsInviteGoesToTheContact() {
        Application app = RuntimeEnvironment.getApplication();
        // As the contact row's invite does.
        Intent open = new Intent(app, InviteFriendActivity.class)
                .putExtra("InviteFriendActivity.invite-friend-key-phone-number", "8801700000002");
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, open).setup().get();

        activity.findViewById(R.id.smsInvite).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:8801700000002", sms.getDataString());
        assertEquals(app.getString(R.string.invitationText), sms.getStringExtra("sms_body"));
    }
}
