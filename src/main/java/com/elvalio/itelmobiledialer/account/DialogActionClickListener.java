/*
 * Stateless dialog button handler whose behaviour is picked by actionType, with one shared
 * instance per type.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    /**
     * There are four shared instances, one per action type, and only EXIT_APP does more than
     * dismiss.
     */
    public static final DialogActionClickListener EXIT_APP = new DialogActionClickListener(0);
    public static final DialogActionClickListener DISMISS_EDIT_PROFILE = new DialogActionClickListener(1);
    public static final DialogActionClickListener DISMISS_ADVANCED_SEARCH = new DialogActionClickListener(2);
    public static final DialogActionClickListener DISMISS_CREDIT_CARD = new DialogActionClickListener(3);

    public final int actionType;

    public DialogActionClickListener(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionType) {
            case 0:
                dialog.dismiss();
                // Ends the whole process after the dialog is dismissed; type 0 is the only case
                // that exits.
                System.exit(0);
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            // Type 3, and any value outside 0 to 2, only dismisses, the same as types 1 and 2.
            default:
                dialog.dismiss();
                break;
        }
    }
}
