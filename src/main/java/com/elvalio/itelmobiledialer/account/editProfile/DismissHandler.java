/*
 * Reacts to a dialog being dismissed, choosing by an integer kind: kind 0 hides the soft keyboard
 * of the text input dialog's window, and any other kind finishes the dialog activity.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;

import app.dialogs.TextInputDialog;

/** Shared dismiss listener; {@code kind} selects the action. */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * Must be a TextInputDialog for kind 0 and a DialogActivity otherwise, or the cast in
     * onDismiss throws ClassCastException.
     */
    public final Object target;

    public DismissHandler(Object target,int kind){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind){
            case 0:
                KeyboardUtil.hideKeyBoard(((TextInputDialog) target).getWindow().getDecorView());
                break;
            default: {
                Activity activity = (DialogActivity) target;
                activity.finish();
                break;
            }
        }
    }
}
