/*
 * Continues in-app billing once IabHelper setup finishes. On success it marks the fragment's
 * billing as ready and starts a background inventory query for seven recharge SKU ids, passing the
 * fragment's inventoryListener. On failure it shows an error message and logs the result through
 * PaymentFragment.logBillingError.
 */
package recharge;

import android.os.Handler;

import com.cybtel.app.R;

import java.util.ArrayList;
import java.util.List;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper;
import recharge2.PurchaseResult;
import billing.InventoryRefreshTask;
import timber.log.Timber;

public class BillingSetupListener implements IabHelper.OnIabSetupFinishedListener {
    public final PaymentFragment fragment;

    public BillingSetupListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    public void onIabSetupFinished(PurchaseResult result) {
        try {
            if (result.isSuccess()) {
                fragment.billingReady = true;
                List<String> additionalSkuList = new ArrayList<>();
                additionalSkuList.add("com.airtel.airteltalk.recharge_2_5");
                additionalSkuList.add("com.airtel.airteltalk.recharge_5");
                additionalSkuList.add("com.airtel.airteltalk.recharge_10");
                additionalSkuList.add("com.airtel.airteltalk.recharge_25");
                additionalSkuList.add("com.airtel.airteltalk.recharge_50");
                additionalSkuList.add("com.airtel.airteltalk.recharge_100");
                additionalSkuList.add("com.airtel.airteltalk.recharge_150");

                Timber.d("Setup successful. Querying inventory.");
                IabHelper billingHelper = fragment.billingHelper;
                IabHelper.QueryInventoryFinishedListener inventoryListener = fragment.inventoryListener;
                try {
                    // new Handler() binds to the Looper of the thread running this callback, so
                    // InventoryRefreshTask can post back to it. On a thread without a Looper it
                    // throws, and the empty catch then drops the query with no message.
                    Handler handler = new Handler();
                    // checkSetupDone and flagStartAsync run before the thread starts, so their
                    // checks apply before any inventory work begins.
                    billingHelper.checkSetupDone("queryInventory");
                    billingHelper.flagStartAsync("refresh inventory");
                    (new Thread(new InventoryRefreshTask(billingHelper, true, additionalSkuList, handler, inventoryListener))).start();
                } catch (Exception ignored) {
                }

            } else {
                PaymentFragment f = fragment;
                String errorMessage = f.getString(R.string.error_inapp_billing_setup);
                f.showMessage(errorMessage);
                PaymentFragment.logBillingError(fragment, result.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 }
