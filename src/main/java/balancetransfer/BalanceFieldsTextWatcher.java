/*
 * Re-checks both transfer inputs of the held activity after any change to a watched field and
 * switches the transfer button through BalanceTransferWithOTPActivity.setTransferButtonState.
 */
package balancetransfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class BalanceFieldsTextWatcher implements TextWatcher {

   public final BalanceTransferWithOTPActivity activity;

   public BalanceFieldsTextWatcher(BalanceTransferWithOTPActivity activity) {
      this.activity = activity;
   }

   @Override
   public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence sequence, int start, int before, int count) {
   }

   @Override
   public void afterTextChanged(Editable s) {
      // Both inputs are passed to a.a. Two positive results turn the button on, and a zero from
      // either turns it off. Any other combination skips both branches and leaves the button as it
      // was.
      if (com.google.android.gms.measurement.internal.a.a(this.activity.receiverInput) > 0 && com.google.android.gms.measurement.internal.a.a(this.activity.amountInput) > 0) {
         BalanceTransferWithOTPActivity.setTransferButtonState(this.activity, true);
      } else if (com.google.android.gms.measurement.internal.a.a(this.activity.receiverInput) == 0 || com.google.android.gms.measurement.internal.a.a(this.activity.amountInput) == 0) {
         BalanceTransferWithOTPActivity.setTransferButtonState(this.activity, false);
      }

   }

}
