/*
 * Stateless cancel listener that dismisses the cancelled dialog; its single shared instance is
 * used by RemoveGroupMemberClickListener.
 */
package app.broadcast;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
  public static final DialogCancelListener instance = new DialogCancelListener();

  @Override
  public final void onCancel(DialogInterface dialog) {
    dialog.dismiss();
  }
}
