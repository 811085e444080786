/*
 * Lets the user send a fixed invitation text by SMS, by email or through any app that accepts
 * plain text. onCreate must run first: it loads the text from resources and keeps an optional
 * phone number and email address from the launching intent, which the SMS and email senders put in
 * the recipient field when present.
 */
package com.elvalio.itelmobiledialer.referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.account2.UserSession;

public class InviteFriendActivity extends AppCompatActivity {

    public static final int defaultValue;
    public String inviteText;
    public String phoneNumber;
    public String emailAddress;

    static {
        defaultValue = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ToolbarHelper.setupToolbar(this, getString(R.string.menu_invite), true);
        Intent recIntent = getIntent();
        // Both extras are optional; getStringExtra gives null for an absent key, and the senders
        // then leave the recipient blank.
        phoneNumber = recIntent.getStringExtra("InviteFriendActivity.invite-friend-key-phone-number");
        emailAddress = recIntent.getStringExtra("InviteFriendActivity.invite-friend-key-e-mail-address");

        inviteText = getString(R.string.invitationText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void smsInvite(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO);

        // With no number the URI is just "smsto:", so the messaging app opens with the body filled
        // in and no recipient.
        if (null != phoneNumber)
            shareIntent.setData(Uri.parse("smsto:" + phoneNumber));
        else
            shareIntent.setData(Uri.parse("smsto:"));
        shareIntent.putExtra("sms_body", inviteText);
        startActivity(shareIntent);
    }

    public void emailInvite(View view) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        if (null != emailAddress)
            intent.setData(Uri.parse("mailto:" + emailAddress)); // only email apps should handle this
        else
            intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        // For example, user "Sam" and app "Dialer" give the subject "Invitation from Sam to use
        // Dialer".
        intent.putExtra(Intent.EXTRA_SUBJECT, "Invitation from " + UserSession.getUserName() + " to use " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, inviteText);
        startActivity(intent);
    }

    /**
     * Any app that takes plain text can be picked, not only SMS or email apps.
     */
    public void otherAppInvite(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, inviteText);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
}
