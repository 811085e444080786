/*
 * Dialog click handler with two shared instances that behave alike: for either kind and any button
 * index, it just dismisses the dialog.
 */
package app.accessnumber;

import android.content.DialogInterface;

public final class DismissAllClickListener implements DialogInterface.OnClickListener {
    public static final DismissAllClickListener ACCESS_NUMBER_DISMISS = new DismissAllClickListener(0);

    public static final DismissAllClickListener SECONDARY_DISMISS = new DismissAllClickListener(1);

    /**
     * 0 or 1 from the constants. Every value reaches the same dismiss call.
     */
    public final int kind;

    public DismissAllClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
