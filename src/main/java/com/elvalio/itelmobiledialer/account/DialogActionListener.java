/*
 * Handles a dialog button for two cases chosen by the action code. Code 0 dismisses the dialog
 * stored as target; any other code dismisses the clicked dialog and finishes the profile-editing
 * screen.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivityKT;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared dialog button listener; {@code action} selects the handler for {@code target}.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // Closes the stored dialog, which need not be the one whose button was clicked.
                DialogInterface dialog = (DialogInterface) this.target;
                dialog.dismiss();
                return;
            default:
                EditProfileActivityKT editProfileActivityKT = (EditProfileActivityKT) this.target;
                // A null target throws here, before anything is dismissed.
                Intrinsics.checkNotNullParameter(editProfileActivityKT, "this$0");
                dialogInterface.dismiss();
                editProfileActivityKT.finish();
                return;
        }
    }
}
