/*
 * Decides after each edit of a watched field whether the activity's transfer button is enabled,
 * reading the receiver and amount inputs from the held activity and passing true or false to
 * BalanceTransferWithOTPActivity.setTransferButtonState.
 */
package balancetransfer;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferWithOTPActivity;

public class AmountTextWatcher implements TextWatcher {
   public final BalanceTransferWithOTPActivity activity;

   public AmountTextWatcher(BalanceTransferWithOTPActivity activity) {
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
      // Each input goes through the helper a.a. Only when both results are positive is the button
      // enabled, and if either is zero it is disabled. When neither case holds, for example a
      // negative result, the button keeps its current state.
      if (com.google.android.gms.measurement.internal.a.a(this.activity.receiverInput) > 0 && com.google.android.gms.measurement.internal.a.a(this.activity.amountInput) > 0) {
         BalanceTransferWithOTPActivity.setTransferButtonState(this.activity, true);
      } else if (com.google.android.gms.measurement.internal.a.a(this.activity.receiverInput) == 0 || com.google.android.gms.measurement.internal.a.a(this.activity.amountInput) == 0) {
         BalanceTransferWithOTPActivity.setTransferButtonState(this.activity, false);
      }

   }
}
