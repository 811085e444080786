/*
 * Receives the reply to the OTP-verified transfer. It closes and clears the activity's progress
 * dialog if one is open, shows the reply text in the activity's alert, and sends a registration
 * intent.
 */
package balancetransfer;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.Objects;

import net.teldatro.ResultCallback;

public class OtpTransferErrorCallback implements ResultCallback {
   public final BalanceTransferWithOTPActivity activity;

   public OtpTransferErrorCallback(BalanceTransferWithOTPActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Exception e, String message) {
      BalanceTransferWithOTPActivity current = this.activity;
      Objects.requireNonNull(current);

      // A failure while dismissing is only printed, so the alert still appears. Setting the field
      // to null makes the null check skip any later second dismissal.
      try {
         if (current.progressDialog != null) {
            current.progressDialog.dismiss();
            current.progressDialog = null;
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      BalanceTransferWithOTPActivity.showAlert(this.activity, message);
      IntentUtil.sendRegistration(this.activity);
   }

}
