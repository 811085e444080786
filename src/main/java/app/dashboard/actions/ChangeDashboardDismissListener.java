/*
 * Stateless dialog button handler that only dismisses the dialog; the one shared instance can
 * serve any button.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

public final class ChangeDashboardDismissListener implements DialogInterface.OnClickListener {

  public static final ChangeDashboardDismissListener instance =
    new ChangeDashboardDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
