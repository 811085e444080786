/*
 * Closes the dialog it belongs to on click. The activity passed in is not kept, so nothing else
 * changes.
 */
package app.billpay;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

public class DismissCancelListener implements DialogInterface.OnClickListener {

    public DismissCancelListener(DomainBillActivity activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
