/*
 * Handles dialog clicks, with kind choosing both the activity type and the action. Kind 0 forwards
 * an item choice to EditMyAccountActivity, kind 1 closes AmberEditProfileActivity, and any other
 * kind dismisses the dialog, then cleans up and closes a ConfidePreviewActivity preview.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.account.editProfile.AmberEditProfileActivity;
import com.elvalio.itelmobiledialer.confide.ConfidePreviewActivity;

public final class EditProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;

    public EditProfileDialogClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                EditMyAccountActivity activity = (EditMyAccountActivity) this.activity;
                // Only positions 0 and 1 reach showLogoutConfirmation, with false and true
                // respectively. Any other which, such as a button's negative constant, does
                // nothing.
                if (which != 0) {
                    if (which == 1) {
                        activity.showLogoutConfirmation(dialog, true);
                    }
                } else {
                    activity.showLogoutConfirmation(dialog, false);
                }
                return;
            case 1:
                AmberEditProfileActivity activity1 = (AmberEditProfileActivity) this.activity;
                // The dialog is dismissed before the activity that owns it is finished.
                dialog.dismiss();
                activity1.finish();
                return;
            default:
                ConfidePreviewActivity activity2 = (ConfidePreviewActivity) this.activity;
                dialog.dismiss();
                activity2.cleanUp();
                activity2.closePreview();
                return;
        }

    }
}
