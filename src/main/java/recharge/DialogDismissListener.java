/*
 * Dialog button handler that only dismisses the dialog; the RechargeTask given to its constructor
 * is not stored.
 */
package recharge;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(RechargeProcessor.RechargeTask tracker) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
