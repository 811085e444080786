/*
 * Changes a phone number's block state behind a modal wait dialog. startSync stops with a toast
 * when no network is reported. Otherwise it shows the dialog, hands a mode-0 TaskRunnable to
 * n1_2.runOnCachedPool and attaches a dismiss listener. The task and the listener share one
 * AtomicBoolean that starts false.
 */
package app.contactsync;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncDialogController {

  public interface Callback {
  }

  /**
   * Holds no state, so each startSync call builds its own dialog and flag.
   */
  public static final SyncDialogController instance = new SyncDialogController();

  public void startSync(final Activity activity, final String number) {
    if (!PhoneNumberFormatter.isNetworkAvailable(activity)) {
      ToastUtil.show(activity.getString(R.string.network_dialog_content));
      return;
    }
    final ProgressDialog dialog = new ProgressDialog(activity);
    dialog.setMessage(activity.getResources().getString(R.string.please_wait));
    // Back press and outside touch both leave the dialog open, so only code dismisses it, such as
    // the 3000 ms timeout in TaskRunnable.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
    final AtomicBoolean isEventDone = new AtomicBoolean(false);
    n1_2.runOnCachedPool(new TaskRunnable(this, number, dialog, activity, isEventDone, 0));
    dialog.setOnDismissListener(new BlockStatusDismissListener(number, isEventDone));
  }
}
