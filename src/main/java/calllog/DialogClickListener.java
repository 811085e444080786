/*
 * Dialog button handler picked by an int code. Code 0 passes ClearDbRunnable.instance to
 * n1_2.runOnCachedPool and then dismisses the dialog; any other code only dismisses.
 * CallLogTabsFragment's clear prompt uses clearAction as its yes button.
 */
package calllog;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int type;

  public static final DialogClickListener clearAction = new DialogClickListener(0);
  public static final DialogClickListener dismissAction = new DialogClickListener(1);

  public DialogClickListener(int type) {
    this.type = type;
  }

  @Override
  public final void onClick(DialogInterface dialog, int arg) {
    switch(this.type) {
      case 0:

        ClearDbRunnable clear = ClearDbRunnable.instance;

        n1_2.runOnCachedPool(clear);
        dialog.dismiss();
        break;

      default:
        dialog.dismiss();
    }
  }
}
