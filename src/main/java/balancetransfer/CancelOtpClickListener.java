/*
 * Attached by OtpTransferResponseCallback to the OTP dialog's resend view: a tap calls
 * BalanceTransferWithOTPActivity.submitTransfer again, then closes the dialog.
 */
package balancetransfer;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class CancelOtpClickListener implements View.OnClickListener {
   public final BalanceTransferWithOTPActivity activity;
   public final AlertDialog dialog;

   public CancelOtpClickListener(BalanceTransferWithOTPActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      BalanceTransferWithOTPActivity.submitTransfer(this.activity);
      this.dialog.dismiss();
   }

}
