/*
 * Handles dialog clicks, with kind choosing the behaviour and the type that activity is cast to.
 * Kind 0 records a choice on AccountPrivacyActivity, kind 1 opens a delete-for-everyone
 * confirmation, and any other kind starts a background task for GroupDetailsKTActivity and closes
 * it.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;

import chat2.DeleteMessagesForAllListener;
import app.dialog.DialogFactory;

public final class AccountDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Typed Object although the constructor takes an Activity. Each case casts it, so a mismatch
     * with kind throws ClassCastException.
     */
    public final Object activity;

    public AccountDialogClickListener2(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ((AccountPrivacyActivity) activity).selectedOption = which;
                return;
            case 1:
                // Ask for confirmation before deleting the selected messages for everyone
                Activity activity1 = (Activity) activity;
                AlertDialog.Builder builder = DialogFactory.createDialog(activity1);
                builder.setTitle(androidx.paging.f1_2.h(R.string.delete_message));
                builder.setMessage(androidx.paging.f1_2.h(R.string.aryYouSureToDeleteSelectedMessagesForAll));
                // "Yes" goes to DeleteMessagesForAllListener.CONFIRM and "No" to
                // DismissDialogListener.CLEAR_SELECTION_DISMISS.
                builder.setPositiveButton(androidx.paging.f1_2.h(R.string.yes_button), DeleteMessagesForAllListener.CONFIRM);
                builder.setNegativeButton(androidx.paging.f1_2.h(R.string.no_button), app.callrecording.ui.DismissDialogListener.CLEAR_SELECTION_DISMISS);
                builder.create().show();
                return;
            default:
                Activity activity2 = (GroupDetailsKTActivity) activity;
                // The task is handed the activity and submitted before the dialog is dismissed and
                // the activity is finished.
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(new AccountBackgroundTask(activity2, 4));
                dialog.dismiss();
                activity2.finish();
                return;
        }

    }
}
