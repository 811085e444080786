/*
 * Finishes the given CallSessionDialogActivity whenever a dialog it is attached to is dismissed,
 * which covers button presses, cancels and programmatic dismiss calls alike.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.CallSessionDialogActivity;

public final class CallSessionDismissListener implements DialogInterface.OnDismissListener {
    public final CallSessionDialogActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CallSessionDialogActivity callSessionDialogActivity = this.activity;
        callSessionDialogActivity.finish();
    }

    public CallSessionDismissListener(CallSessionDialogActivity activity) {
        this.activity = activity;
    }
}
