/*
 * Dialog button listener with three shared instances that differ only by flag; every branch ends
 * by dismissing the dialog, and the which index is ignored.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import app.callbacks.Refreshable;
import app.chat2.MessageSelection;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared static instances, so callers can reuse one listener instead of creating one per
     * dialog.
     */
    public static final CloseDialogListener changeNumberClose = new CloseDialogListener(0);
    public static final CloseDialogListener secondClose = new CloseDialogListener(1);
    public static final CloseDialogListener defaultClose = new CloseDialogListener(2);
    public final int mFlag;

    public CloseDialogListener(int i) {
        this.mFlag = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mFlag) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                Refreshable adapter = MessageSelection.adapter;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
