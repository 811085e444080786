/*
 * Dismisses a held AlertDialog when a view it is attached to is clicked. The activity argument is
 * ignored, so the dialog is the only state.
 */
package app.billpay;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

public class DismissDialogListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(DomainBillActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
