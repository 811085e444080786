/*
 * Dialog button listener that only dismisses the dialog it is attached to. The two shared
 * instances, kind 0 and kind 1, and any other kind all behave the same.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener alaapDismissListener = new DismissDialogClickListener(0),
            groupDismissListener = new DismissDialogClickListener(1);
    public final int kind;

    public DismissDialogClickListener(int i) {
        kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            // default sits on case 1, so unknown kinds also dismiss.
            default:
            case 1: {
                dialogInterface.dismiss();
                break;
            }
            case 0: {
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
