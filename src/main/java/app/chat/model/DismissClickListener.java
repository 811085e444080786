/*
 * A dialog button listener that only dismisses the dialog. Kind 0, kind 1 and any other kind value
 * all take the same dismiss path, so both shared instances behave identically.
 */
package app.chat.model;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener plainDismiss = new DismissClickListener(0);
    public static final DismissClickListener previewDismiss = new DismissClickListener(1);
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }
    }
}
