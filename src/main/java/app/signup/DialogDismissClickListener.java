/*
 * Dismisses the dialog it is attached to, whatever button was pressed; it holds no state, so one
 * shared INSTANCE serves every dialog.
 */
package app.signup;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
