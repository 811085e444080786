/*
 * Opens the terms page in WebViewActivity from the help screen, using the termsAndConditionLink
 * string resource as the address and term_and_conditions as the title, with null as the third
 * argument and true as the last.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

public class OpenTermsClickListener implements View.OnClickListener {

    public final HelpActivity activity;
    public OpenTermsClickListener(HelpActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick( View v) {
        Activity helpActivity = this.activity;
        WebViewActivity.startWithPostData(helpActivity, helpActivity.getString(R.string.termsAndConditionLink), null,
                this.activity.getString(R.string.term_and_conditions), true);
    }
}
