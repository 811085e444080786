/*
 * Provides two shared dialog button handlers: one that only dismisses the dialog and one that ends
 * the whole process.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DialogDismissOrExitListener implements DialogInterface.OnClickListener {
    public static final DialogDismissOrExitListener dismissInstance = new DialogDismissOrExitListener(0);
    public static final DialogDismissOrExitListener exitInstance = new DialogDismissOrExitListener(1);
    public final int kind;

    public DialogDismissOrExitListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                return;
            default:
                // Any kind other than 0 ends the process with status 0 without dismissing the
                // dialog first.
                System.exit(0);
                return;
        }
    }
}
