package app.dialog;

import android.view.View;

import androidx.appcompat.app.h_2;

/**
 * Forwards a click to the builder's positive listener, passing the built dialog and 0.
 */
public final class PositiveClickListener implements View.OnClickListener {

    public final CustomAlertBuilder dialog;
    public final h_2 alertDialog;

    public PositiveClickListener(CustomAlertBuilder dialog, h_2 alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.positiveListener.onClick(alertDialog, 0);
    }
}
