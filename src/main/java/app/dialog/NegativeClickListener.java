package app.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Forwards a click to the builder's negative listener, if any, passing the built dialog and the negative button id.
 */
public final class NegativeClickListener implements View.OnClickListener {
    public final CustomAlertBuilder dialog;
    public final AlertDialog alertDialog;

    public NegativeClickListener(CustomAlertBuilder dialog, AlertDialog alertDialog) {
        this.dialog = dialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.negativeListener != null) {
            dialog.negativeListener.onClick(alertDialog, DialogInterface.BUTTON_NEGATIVE);
        }
        alertDialog.dismiss();
    }
}
