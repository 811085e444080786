/*
 * On a button click, hands ConnectivityRunnable, which clears the current chat, to
 * n1_2.runOnCachedPool, then dismisses the dialog.
 */
package app.chat.model;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

public final class ScheduleDismissListener implements DialogInterface.OnClickListener {
    public static final ScheduleDismissListener instance = new ScheduleDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        n1_2.runOnCachedPool(ConnectivityRunnable.instance);
        dialog.dismiss();
    }
}
