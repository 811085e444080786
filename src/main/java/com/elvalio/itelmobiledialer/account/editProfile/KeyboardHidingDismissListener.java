/*
 * Hides the soft keyboard when the dialog closes, using the decor view of the TextInputDialog held
 * since construction rather than the DialogInterface that onDismiss receives.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.util.KeyboardUtil;

import app.dialogs.TextInputDialog;

public final class KeyboardHidingDismissListener implements DialogInterface.OnDismissListener {

    public final TextInputDialog dialog;

    public KeyboardHidingDismissListener(TextInputDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        KeyboardUtil.hideKeyBoard(dialog.getWindow().getDecorView());
    }
}
