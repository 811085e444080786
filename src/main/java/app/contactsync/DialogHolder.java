/*
 * Wraps a progress dialog as a SyncDialogController.Callback so timer and observer code can reach
 * it.
 */
package app.contactsync;

import android.app.ProgressDialog;

public class DialogHolder implements SyncDialogController.Callback {
  public final ProgressDialog dialog;

  public DialogHolder(SyncDialogController controller, ProgressDialog dialog) {
    this.dialog = dialog;
  }
}
