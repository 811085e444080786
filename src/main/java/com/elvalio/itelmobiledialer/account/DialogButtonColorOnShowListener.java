/*
 * Colors an AlertDialog's buttons once it is shown: the negative button red and the positive
 * button the app theme color.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

public class DialogButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final AlaapMyAccountActivity activity;
    public final AlertDialog dialog;

    public DialogButtonColorOnShowListener(AlaapMyAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog_interface) {
        Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negativeButton.setTextColor(activity.getResources().getColor(R.color.red));
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(activity.getResources().getColor(R.color.appTheme));
    }
}
