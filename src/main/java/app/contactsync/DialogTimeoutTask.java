/*
 * A timer task that, when run, posts a runnable built from its DialogHolder's dialog to the main
 * handler and then cancels itself.
 */
package app.contactsync;

import androidx.appcompat.widget.q0_2;

import app.contactdb.MainHandler;

import java.util.Objects;
import java.util.TimerTask;

/**
 * Posts the dialog close to the main thread once the timer fires.
 */
public class DialogTimeoutTask extends TimerTask {

  public final SyncDialogController.Callback callback;

  public DialogTimeoutTask(SyncDialogController controller, SyncDialogController.Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    final DialogHolder holder = (DialogHolder) callback;
    // The callback must be a DialogHolder, or the cast above throws ClassCastException first.
    Objects.requireNonNull(holder);
    MainHandler.getInstance().mainHandler.post(new q0_2(holder.dialog, 2));
    cancel();
  }
}
