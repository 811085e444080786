/*
 * Finishes the given DialogActivity when a dialog it is attached to is cancelled, so backing out
 * of the dialog also closes the activity.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.dialogues.DialogActivity;

public final class DialogActivityCancelListener implements DialogInterface.OnCancelListener {
    public final DialogActivity activity;

    @Override
    public final void onCancel(DialogInterface dialog) {
        DialogActivity dialogActivity = this.activity;
        dialogActivity.finish();
    }

    public DialogActivityCancelListener(DialogActivity activity) {
        this.activity = activity;
    }
}
