/*
 * Provides two shared listeners that only dismiss the dialog; index 0, index 1 and any other value
 * all end in the same dismiss call, so the index just tells the shared instances apart.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    /**
     * Shared instances let dialog builders reuse one listener rather than creating one per dialog.
     */
    public static final ConfirmDismissListener DISMISS_PROFILE_INFO = new ConfirmDismissListener(0);
    public static final ConfirmDismissListener DISMISS_GROUP_DETAILS = new ConfirmDismissListener(1);

    public final int actionIndex;

    public ConfirmDismissListener(int actionIndex) {
        this.actionIndex = actionIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionIndex) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
            default:
                dialog.dismiss();
                break;
        }
    }
}
