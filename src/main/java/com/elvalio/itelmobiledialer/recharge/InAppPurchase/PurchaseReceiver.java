/*
 * Turns each Play Store purchase-update broadcast into a new inventory query on the activity that
 * registered it.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class PurchaseReceiver extends BroadcastReceiver {
    // Implemented by the activity that is notified about purchase updates
    public interface PurchaseListener {
    }

    public final PurchaseListener listener;

    public PurchaseReceiver(PurchaseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PurchaseListener purchaseListener = listener;
        if (purchaseListener != null) {
            // This cast requires the listener to be a GoogleInAppPurchaseActivity; any other
            // implementation throws ClassCastException.
            GoogleInAppPurchaseActivity activity = (GoogleInAppPurchaseActivity) purchaseListener;
            Timber.d("Received broadcast notification. Querying inventory.");
            activity.billingHelper.queryInventoryAsync(activity.queryInventoryListener);
        }
    }
}
