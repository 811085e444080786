/*
 * A dialog button handler for the balance transfer screen: it dismisses the dialog and also
 * finishes the activity when finishActivity was true at construction.
 */
package balancetransfer;

import android.app.Activity;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final boolean finishActivity;
    public final BalanceTransferActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean finishActivity = this.finishActivity;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        dialog.dismiss();
        // With false, the user stays on the transfer screen after the dialog closes.
        if (finishActivity) {
            activity.finish();
        }
    }

    public DismissDialogListener(boolean finishActivity, BalanceTransferActivity balanceTransferActivity) {
        this.finishActivity = finishActivity;
        this.activity = balanceTransferActivity;
    }
}
