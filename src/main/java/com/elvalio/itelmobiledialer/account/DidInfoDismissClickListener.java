/*
 * Dialog button handler that only dismisses the dialog. The two shared instances differ in kind,
 * but both cases do the same thing, so which one is attached makes no visible difference.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DidInfoDismissClickListener implements DialogInterface.OnClickListener {
    public static final DidInfoDismissClickListener DISMISS_DELETE_ACCOUNT = new DidInfoDismissClickListener(0);
    public static final DidInfoDismissClickListener DISMISS_DID_INFO = new DidInfoDismissClickListener(1);
    public final int kind;

    public DidInfoDismissClickListener(int kind) {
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
