/*
 * Shared, stateless dialog-button listener that only dismisses its dialog; one static instance is
 * reused, for example as a cancel button.
 */
package app.chatui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
