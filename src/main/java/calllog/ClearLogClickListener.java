/*
 * Dialog button handler that passes ActionRunnable.clearTask to n1_2.runOnCachedPool, then
 * dismisses the dialog. Its shared instance is the yes button of CallLogListFragment's clear
 * prompt.
 */
package calllog;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

public final class ClearLogClickListener implements DialogInterface.OnClickListener {
  public static final ClearLogClickListener instance = new ClearLogClickListener();

  @Override
  public final void onClick(DialogInterface dialog, int arg) {
    n1_2.runOnCachedPool(ActionRunnable.clearTask);
    dialog.dismiss();
  }
}
