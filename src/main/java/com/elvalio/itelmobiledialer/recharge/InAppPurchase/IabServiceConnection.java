package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import recharge2.PurchaseResult;
import timber.log.Timber;

/**
 * Finishes IabHelper's setup once the billing service is bound: checks v3 in-app support and
 * tells the setup listener.
 */
public final class IabServiceConnection implements ServiceConnection {
    public final IabHelper helper;
    public final IabHelper.OnIabSetupFinishedListener listener;

    public IabServiceConnection(IabHelper helper, IabHelper.OnIabSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.logDebug("Billing service connected.");
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        String packageName = helper.context.getPackageName();
        try {
            int response = helper.service.isBillingSupported(3, packageName, "inapp");
            if (response != 0) {
                if (listener != null) {
                    listener.onIabSetupFinished(new PurchaseResult(response, "Error checking for billing v3 support."));
                }
                return;
            }
            helper.setupDone = true;
            if (listener != null) {
                listener.onIabSetupFinished(new PurchaseResult(0, "Setup successful."));
            }
        } catch (RemoteException e) {
            Timber.e(e, "billing setup failed");
            if (listener != null) {
                listener.onIabSetupFinished(new PurchaseResult(-1001, "RemoteException while setting up in-app billing."));
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        helper.service = null;
    }
}
