/*
 * Handles a choice in a list dialog of recharge methods. It dismisses the dialog, then starts the
 * recharge flow on the activity with the stored recharge type and the method at the clicked
 * position.
 */
package recharge;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.recharge.RechargeMethod;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivity;
import com.elvalio.itelmobiledialer.recharge.RechargeType;

import java.util.List;

public final class RechargeMethodClickListener implements
    DialogInterface.OnClickListener {
    public RechargeMethodClickListener(RechargeOptionsActivity activity, RechargeType rechargeType, java.util.List rechargeMethods) {
        this.activity = activity;
        this.rechargeType = rechargeType;
        this.rechargeMethods = rechargeMethods;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogElementPosition) {
        RechargeOptionsActivity rechargeOptionsActivity = this.activity;
        RechargeType rechargeType = this.rechargeType;
        java.util.List rechargeMethods = this.rechargeMethods;

        dialogInterface.dismiss();
        // The position indexes rechargeMethods directly, so the list must follow the dialog's item
        // order. An index out of range throws IndexOutOfBoundsException, and an element that is
        // not a RechargeMethod throws ClassCastException.
        rechargeOptionsActivity.startRechargeFlow(rechargeType, (RechargeMethod)rechargeMethods.get(dialogElementPosition));
    }

    public final RechargeOptionsActivity activity;
    public final RechargeType rechargeType;
    public final List rechargeMethods;
}
