/*
 * Handles the transfer button tap. When AppConfig requires GPS and the dialer is not active, it
 * shows the GPS alert and does nothing else. Otherwise it opens a confirmation dialog showing the
 * amount, where YES goes to ConfirmYesListener and NO goes to DismissListener.
 */
package balancetransfer;

import android.app.Activity;
import android.view.View;

import app.dashboard.actions.BaseDashboardActivity;
import app.dialog.DialogFactory;
import app.settings.AppConfig;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Objects;

public class TransferConfirmClickListener implements View.OnClickListener {
   public final BalanceTransferWithOTPActivity activity;

   public TransferConfirmClickListener(BalanceTransferWithOTPActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if (AppConfig.gpsRequired && !BaseDashboardActivity.dialerActive) {
         Activity host = this.activity;
         PhoneNumberFormatter.showAlert(host, "", host.getString(R.string.gps_alert_message_to_get_service));
      } else {
         BalanceTransferWithOTPActivity current = this.activity;
         Objects.requireNonNull(current);

         // Any exception while building or showing the dialog is printed and swallowed, so the tap
         // then shows nothing.
         try {
            AlertDialog.Builder builder = DialogFactory.createDialog(current);
            builder.setTitle(current.getString(R.string.confirm_title));
            // The amount text is trimmed before formatting, so an input of "  50 " appears as "50"
            // in the message.
            builder.setMessage(String.format(current.getString(R.string.balance_transfer_message_body), current.amountInput.getText().toString().trim()));
            builder.setPositiveButton("YES", new ConfirmYesListener(current));
            builder.setNegativeButton("NO", new DismissListener(current));
            builder.create().show();
         } catch (Exception exception) {
            exception.printStackTrace();
         }

      }
   }
}
