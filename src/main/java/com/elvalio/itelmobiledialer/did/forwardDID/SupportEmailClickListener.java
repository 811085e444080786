/*
 * Opens a way to contact support, chosen by dialer variant. The CYBTEL variant opens the in-app
 * SendEmailActivity. Every other variant builds a mail intent addressed to the supportEmailAddress
 * string resource and shows a chooser, or does nothing when that resource is empty.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.settings.DialerVariantConfig;
import app.account2.UserSession;

public class SupportEmailClickListener implements View.OnClickListener {

    public final AddNewDIDFragment fragment;


    public SupportEmailClickListener(AddNewDIDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
            fragment.startActivity(new Intent(fragment.getActivity(), SendEmailActivity.class));
        } else {
            String emailAddress = fragment.getString(R.string.supportEmailAddress);
            if (!TextUtils.isEmpty(emailAddress)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, while
                // EXTRA_EMAIL supplies the recipient.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailAddress});
                // The subject is the user name with a "+" in front, so user 12345 sends the
                // subject "+12345".
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "+" + UserSession.getUserName());
                fragment.startActivity(Intent.createChooser(emailIntent, "Send Mail"));
            }
        }
    }
}
