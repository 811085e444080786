/*
 * Opens AboutHelpActivity from HelpActivity when the attached view is clicked, using the activity
 * as the Intent's context.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.view.View;

public class HelpAboutClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpAboutClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AboutHelpActivity.class);
        activity.startActivity(intent);
    }
}
