/*
 * Colors the Bill Info dialog's buttons when it appears: Cancel in the red resource color and Pay
 * Now in the app theme color.
 */
package app.billpay;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

public class DialogButtonColorListener implements DialogInterface.OnShowListener {
    public final DomainBillActivity activity;
    public final AlertDialog dialog;

    public DialogButtonColorListener(DomainBillActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        // The dialog is held from construction instead of being taken from the argument, so it
        // must be the same dialog this listener is set on.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.red));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.appTheme));
    }
}
