/*
 * Handles a failed balance transfer result in BalanceTransferActivity. It sends a registration
 * intent, swaps the progress bar back for the transfer button, leaves that button disabled and
 * dimmed, and finally shows the message through the activity.
 */
package balancetransfer;

import android.view.View;
import android.widget.ProgressBar;

import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import net.teldatro.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceTransferErrorCallback implements ResultCallback {
   public final BalanceTransferActivity activity;


   public BalanceTransferErrorCallback(BalanceTransferActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResult(Exception e, String message) {
      // message must be non-null; a null value throws here, before any view is changed.
      Intrinsics.checkNotNullParameter(message, "message");
      IntentUtil.sendRegistration(this.activity.getApplicationContext());
      BalanceTransferActivity current = this.activity;
      View button = current.bTransfer;
      // bTransfer and progressBar are late-initialized views. Reading either one before the
      // activity assigns it throws an uninitialized-property exception naming it.
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bTransfer");
      }

      button.setVisibility(View.VISIBLE);
      ProgressBar progress = current.progressBar;
      if (progress == null) {
         Intrinsics.throwUninitializedPropertyAccessException("progress");
      }

      progress.setVisibility(View.GONE);
      button = this.activity.bTransfer;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bTransfer");
      }

      // The button becomes visible again but stays disabled at 0.6 alpha, so this callback leaves
      // it untappable.
      button.setEnabled(false);
      button = this.activity.bTransfer;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bTransfer");
      }

      button.setAlpha(0.6F);
      this.activity.showMessage(message, true);
   }
}
