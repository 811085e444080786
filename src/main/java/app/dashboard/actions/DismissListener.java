/*
 * Shared, stateless dialog click handler that dismisses the dialog for whichever button it is
 * attached to.
 */
package app.dashboard.actions;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

  public static final DismissListener instance = new DismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
