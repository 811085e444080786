package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

/**
 * OK of the online status dialog: the status picked in the list (held in changed[0]) is applied
 * with no end time. Nothing picked leaves the status as it is.
 */
public final class ExpiryOptionListener implements DialogInterface.OnClickListener {
    public final EditMyAccountActivity activity;
    public final String[] changed;

    public ExpiryOptionListener(EditMyAccountActivity activity, String[] changed) {
        this.activity = activity;
        this.changed = changed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (changed[0] != null) {
            activity.setCurrentStatusWithDuration(changed[0], -1L);
        }
        dialog.dismiss();
    }
}
