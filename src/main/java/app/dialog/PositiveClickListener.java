package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Forwards a click to the builder's positive listener, if any, passing the built dialog and the positive button id.
 */
public final class PositiveClickListener implements View.OnClickListener {

    public final CustomAlertBuilder dialog;
    public final AlertDialog alertDialog;

    public PositiveClickListener(CustomAlertBuilder dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.positiveListener != null) {
            dialog.positiveListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
        }
        alertDialog.dismiss();
    }
}
