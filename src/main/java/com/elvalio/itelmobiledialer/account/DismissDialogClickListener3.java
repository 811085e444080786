/*
 * Closes a dialog when one of its buttons is tapped. Three shared instances with action codes 0, 1
 * and 2 are kept as static fields.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener3 dismissEditAccount = new DismissDialogClickListener3(0);
    public static final DismissDialogClickListener3 dismissEditProfile = new DismissDialogClickListener3(1);
    public static final DismissDialogClickListener3 dismissAutoSignUp = new DismissDialogClickListener3(2);
    public final int action;

    public DismissDialogClickListener3(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Every action code, including any outside 0 to 2, dismisses the dialog, and the button
        // index which is not used.
        switch (action) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
