/*
 * Stateless button handler that dismisses whichever dialog was clicked, so one INSTANCE serves
 * every dialog.
 */
package app.contact;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
