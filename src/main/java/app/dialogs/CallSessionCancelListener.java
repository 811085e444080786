/*
 * Finishes the given CallSessionDialogActivity when a dialog it is attached to is cancelled, so
 * closing the dialog by Back or an outside touch also closes the activity.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.CallSessionDialogActivity;

public final class CallSessionCancelListener implements DialogInterface.OnCancelListener {
    public final CallSessionDialogActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        CallSessionDialogActivity callSessionDialogActivity = this.activity;
        callSessionDialogActivity.finish();
    }

    public CallSessionCancelListener(CallSessionDialogActivity activity) {
        this.activity = activity;
    }
}
