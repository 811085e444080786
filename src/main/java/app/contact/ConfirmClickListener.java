/*
 * Dialog button handler that passes the number, context and the dialog itself to a ClearChatTask
 * run through n1_2.runOnCachedPool; the button index is ignored.
 */
package app.contact;

import android.content.Context;
import android.content.DialogInterface;

import androidx.camera.camera2.internal.n1_2;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final String number;
    public final Context context;

    public ConfirmClickListener(String number, Context context) {
        this.number = number;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        n1_2.runOnCachedPool(new ClearChatTask(this.number, context, dialogInterface));
    }
}
