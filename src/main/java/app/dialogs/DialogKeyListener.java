/*
 * Finishes the owning activity when the back key reaches its dialog.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.elvalio.itelmobiledialer.dialogues.DialogActivity;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final DialogActivity activity;

    public DialogKeyListener(DialogActivity dialogActivity) {
        this.activity = dialogActivity;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        DialogActivity dialogActivity = this.activity;
        // The back key (4) closes the activity; the event is never consumed
        if (i != 4) {
            return false;
        }
        // Runs on both the key-down and key-up events, because the action is not checked.
        // Returning false leaves the dialog's own back handling in place.
        dialogActivity.finish();
        return false;
    }
}
