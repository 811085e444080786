/*
 * Dialog button listener that dismisses the dialog on any click; the flag selects a case, but all
 * three cases and the default for other values do the same thing.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * The only state is the final flag, so these static instances can be shared by any number of
     * dialogs.
     */
    public static final DismissDialogListener2 changeNumberDismiss = new DismissDialogListener2(0);
    public static final DismissDialogListener2 secondDismiss = new DismissDialogListener2(1);
    public static final DismissDialogListener2 defaultDismiss = new DismissDialogListener2(2);
    public final int mFlag;

    public DismissDialogListener2(int i) {
        this.mFlag = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mFlag) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
