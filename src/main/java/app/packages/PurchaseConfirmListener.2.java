package app.packages;

import android.content.DialogInterface;

import timber.log.Timber;

/**
 * OK button of the tax confirmation dialog. It repeats the pro/express choice from
 * applyTaxAndConfirm, then dismisses the dialog after starting the purchase.
 */
public class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    public final PurchasesFragment fragment;
    public final String gatewayType;

    public PurchaseConfirmListener(PurchasesFragment fragment, String gatewayType) {
        this.fragment = fragment;
        this.gatewayType = gatewayType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (gatewayType.equalsIgnoreCase("pro")) {
            Timber.d("Starting purchase with  Pro");
            fragment.startPurchase("pro");
        } else {
            Timber.d("Starting purchase with  Express");
            fragment.startPurchase("express");
        }
        dialog.dismiss();
    }
}
