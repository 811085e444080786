/*
 * Handles a reply to a balance transfer request by first closing the activity's progress dialog
 * and then branching on the result code in message. Code "0" shows a success alert, and any
 * unmatched text shows a failure alert. Code "199" builds and shows the OTP dialog: its Continue
 * view sends the typed OTP through BalanceTransferOtpClickListener, and its resend view resubmits
 * through CancelOtpClickListener.
 */
package balancetransfer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

import java.util.Objects;

import net.teldatro.ResultCallback;

public class OtpTransferResponseCallback implements ResultCallback {
   public final BalanceTransferWithOTPActivity activity;

   public OtpTransferResponseCallback(BalanceTransferWithOTPActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Exception e, String message) {
      BalanceTransferWithOTPActivity current = this.activity;
      Objects.requireNonNull(current);

      try {
         if (current.progressDialog != null) {
            current.progressDialog.dismiss();
            current.progressDialog = null;
         }
      } catch (Exception exception) {
         exception.printStackTrace();
      }

      // Codes are compared as whole strings, so a reply such as "00" or " 0" falls through to the
      // failure alert.
      if (message.equalsIgnoreCase("0")) {
         BalanceTransferWithOTPActivity.showAlert(this.activity, "Balance transfer successful");
      } else if (message.equalsIgnoreCase("199")) {
         // Server asks for an OTP: show the OTP entry dialog
         BalanceTransferWithOTPActivity host = this.activity;
         Objects.requireNonNull(host);

         AlertDialog.Builder builder = new AlertDialog.Builder(host);
         View view = host.getLayoutInflater().inflate(R.layout.balance_transfer_otp_alert, null);
         TextView resendView = (TextView)view.findViewById(R.id.tv_resend);
         TextView continueView = (TextView)view.findViewById(R.id.tv_continue);
         EditText otpInput = (EditText)view.findViewById(R.id.etotp);
         builder.setView(view);
         builder.setCancelable(true);
         // The dialog is created before the listeners because both of them receive it and dismiss
         // it when tapped.
         AlertDialog dialog = builder.create();
         resendView.setOnClickListener(new CancelOtpClickListener(host, dialog));
         continueView.setOnClickListener(new BalanceTransferOtpClickListener(host, dialog, otpInput));
         dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_gray_round_corner_bg);
         dialog.show();
      } else {
         BalanceTransferWithOTPActivity.showAlert(this.activity, "Balance transfer failed");
      }

   }
}
