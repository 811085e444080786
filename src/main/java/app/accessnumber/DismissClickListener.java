/*
 * Dialog click handler with two shared instances. Kind 0 takes the first case, and
 * SECONDARY_DISMISS or any other nonzero kind takes the default case. Every kind and every button
 * index ends by dismissing the dialog, so pressing either button closes it.
 */
package app.accessnumber;

import android.content.DialogInterface;

import calllog.CallLogTabsFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener ACCESS_NUMBER_DISMISS = new DismissClickListener(0);

    public static final DismissClickListener SECONDARY_DISMISS = new DismissClickListener(1);

    /**
     * Chooses between the two switch cases. Only 0 is matched explicitly.
     */
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                int defaultTab;
                defaultTab = CallLogTabsFragment.defaultTab;
                dialogInterface.dismiss();
                return;
        }
    }
}
