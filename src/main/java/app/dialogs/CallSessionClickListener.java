/*
 * Handles any dialog button press for CallSessionDialogActivity by closing the dialog and then
 * finishing the activity; which is not read.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.CallSessionDialogActivity;

import java.util.Objects;

public final class CallSessionClickListener implements DialogInterface.OnClickListener {
    public final CallSessionDialogActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CallSessionDialogActivity callSessionDialogActivity = this.activity;
        // Fails with NullPointerException, before the dialog is touched, if the listener was built
        // without an activity.
        Objects.requireNonNull(callSessionDialogActivity);
        dialog.dismiss();
        callSessionDialogActivity.finish();
    }

    public CallSessionClickListener(CallSessionDialogActivity activity) {
        this.activity = activity;
    }
}
