/*
 * Supplies three shared dialog button handlers chosen by kind: dismiss and then end the process,
 * or dismiss only.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class RestartDialogListener implements DialogInterface.OnClickListener {
    /**
     * Here kind 1 means dismiss only. The exit handler is kind 0, which is the reverse of
     * DialogDismissOrExitListener's numbering.
     */
    public static final RestartDialogListener dismissInstance = new RestartDialogListener(1);
    public static final RestartDialogListener exitInstance = new RestartDialogListener(0);
    public static final RestartDialogListener restartLaterInstance = new RestartDialogListener(2);
    public final int kind;

    public RestartDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 1, 2 and any other value behave the same, only dismissing the dialog. Only kind 0
        // exits.
        switch (kind) {

            case 0:
                dialog.dismiss();
                // The process ends right after dismissing, with status 0.
                System.exit(0);
                return;
            case 1:
                dialog.dismiss();
                return;
            default: {
                dialog.dismiss();
            }
        }
    }
}
