/*
 * Handles the Continue tap in the OTP dialog. It first closes the dialog. If no OTP was typed it
 * shows a failure toast; otherwise it shows a progress dialog and posts a balanceTransfer request
 * to AddFundClient's add-fund path. The request carries the receiver number, amount, user, derived
 * password, nonce and OTP. The reply goes through a ReasonCallback that wraps
 * OtpTransferErrorCallback, which closes the progress dialog and shows the reply.
 */
package balancetransfer;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.d0_2;

import app.support.HelperUtils;

import app.account2.UserSession;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.HashMap;
import java.util.Objects;

import net.teldatro.AddFundClient;
import net.teldatro.ReasonCallback;

public class BalanceTransferOtpClickListener implements View.OnClickListener {
   public final BalanceTransferWithOTPActivity activity;
   public final AlertDialog dialog;
   public final EditText otpInput;


   public BalanceTransferOtpClickListener(BalanceTransferWithOTPActivity activity, AlertDialog dialog, EditText otpInput) {
      this.activity = activity;
      this.dialog = dialog;
      this.otpInput = otpInput;
   }

   @Override
   public void onClick(View v) {
      // The dialog is closed before the check, so an empty OTP ends the flow with a toast rather
      // than leaving the dialog open for another try.
      dialog.dismiss();
      BalanceTransferWithOTPActivity current = activity;
      String inputOtp = otpInput.getText().toString();
      Objects.requireNonNull(current);

      if (inputOtp.length() == 0) {
            Toast.makeText(current, "Balance Transfer Failed.", Toast.LENGTH_LONG).show();
      } else {
         current.showProgress("Please wait.Verifying...");
         AddFundClient client = AddFundClient.getInstance();
         String recNumber = current.receiverNumber;
         String amount = current.amountText;
         OtpTransferErrorCallback callback = new OtpTransferErrorCallback(current);
         Objects.requireNonNull(client);
         HashMap params = d0_2.c("type", "balanceTransfer", "pinNoToRecharge", recNumber);
         params.put("transferAmount", amount);
         params.put("user", UserSession.getUser());
         // The password value is built from client.nonce with the user and stored password. The
         // same client.nonce is put in the params on the next line, so both fields come from one
         // value.
         params.put("password", PhoneNumberFormatter.encryptPassword(client.nonce, UserSession.getUser(), UserSession.getPassword()));
         HelperUtils.putPairs(params, "nonce", client.nonce, "otp", inputOtp).request(AddFundClient.addFundPath, params, new ReasonCallback(client, callback), false);

      }

   }

}
