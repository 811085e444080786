package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.account2.UserSession;
import app.settings.DialerVariantConfig;

/**
 * "E-mail us" on the help screen; the same choice as the DID screen's support link: the in-app
 * mail screen for CYBTEL, a mail app otherwise.
 */
public class EmailSupportClickListener implements View.OnClickListener {

    public final HelpActivity activity;

    public EmailSupportClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.CYBTEL) {
            activity.startActivity(new Intent(activity, SendEmailActivity.class));
            return;
        }
        String emailAddress = activity.getString(R.string.supportEmailAddress);
        if (!TextUtils.isEmpty(emailAddress)) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "+" + UserSession.getUserName());
            activity.startActivity(Intent.createChooser(emailIntent, "Send Mail"));
        }
    }
}
