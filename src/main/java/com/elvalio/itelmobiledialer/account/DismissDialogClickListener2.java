/*
 * Shared dismiss-only dialog handlers. DISMISS_DELETE_ACCOUNT and DISMISS_OTHER carry different
 * kinds, yet every branch of onClick just dismisses the dialog, whatever button was pressed.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener2 DISMISS_DELETE_ACCOUNT = new DismissDialogClickListener2(0);
    public static final DismissDialogClickListener2 DISMISS_OTHER = new DismissDialogClickListener2(1);
    public final int kind;

    public DismissDialogClickListener2(int kind) {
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
                return;
        }
    }

}
