/*
 * Forwards a dialog's dismissal to the group details activity it was built with, by calling that
 * activity's onDialogDismissed through a static helper. The dialog itself is not passed on.
 */
package com.elvalio.itelmobiledialer.chat.group;

import android.content.DialogInterface;

public final class GroupDetailsDismissListener implements DialogInterface.OnDismissListener {
    public final GroupDetailsActivity activity;

    public GroupDetailsDismissListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        GroupDetailsDismissListener.notifyDismissed(activity, dialog);
    }

    private static void notifyDismissed(GroupDetailsActivity activity, DialogInterface dialog) {
        activity.onDialogDismissed();
    }
}
