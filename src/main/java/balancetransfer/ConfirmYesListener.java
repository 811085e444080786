/*
 * Positive button of the confirmation dialog built by TransferConfirmClickListener: it closes the
 * dialog first, then calls submitTransfer, so the confirmation is gone when the request starts.
 */
package balancetransfer;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class ConfirmYesListener implements DialogInterface.OnClickListener {
   public final BalanceTransferWithOTPActivity activity;

   public ConfirmYesListener(BalanceTransferWithOTPActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      dialogInterface.dismiss();
      BalanceTransferWithOTPActivity.submitTransfer(this.activity);
   }

}
