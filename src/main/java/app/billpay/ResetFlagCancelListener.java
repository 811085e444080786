/*
 * Cancel handler that clears the activity's resetFlag before closing the dialog, so the flag is
 * already false when the dialog goes away.
 */
package app.billpay;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

public class ResetFlagCancelListener implements DialogInterface.OnClickListener {
    public final DomainBillActivity activity;

    public ResetFlagCancelListener(DomainBillActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.resetFlag = false;
        dialogInterface.dismiss();
    }
}
