/*
 * Dialog button handler whose kind decides how source is read. Kind 0 deletes the CallRecord's
 * file. Only when that deletion succeeds does it hand a d2_2 built from that record to
 * n1_2.runOnCachedPool, and the dialog closes either way. Any other kind treats source as a
 * RechargeTask; after closing the dialog, it calls the task client's home navigator when one is
 * set.
 */
package app.callrecording.ui;

import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.d2_2;

import java.io.File;
import java.util.Objects;

import recharge.HomeNavigator;
import app.subscription.RechargeClient;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object source;

    public DialogClickListener(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                CallRecord task = (CallRecord) source;
                File fdelete = new File(task.filePath);
                if (fdelete.delete()) {
                    n1_2.runOnCachedPool(new d2_2(task, 1));
                }
                dialog.dismiss();
                break;

            }
            default: {
                RechargeClient.RechargeTask task = (RechargeClient.RechargeTask) source;
                Objects.requireNonNull(task);
                dialog.dismiss();
                HomeNavigator callback = task.client.callback;
                if (callback != null) {
                    callback.navigateHome(null);
                }
                break;
            }
        }

    }
}
