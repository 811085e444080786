/*
 * Queries the billing helper's inventory synchronously inside run, then posts the outcome to the
 * given Handler so the follow-up work runs on that handler's thread. The posted step treats the
 * listener as a PaymentFragment.InventoryQueryListener and works on the fragment it carries. A
 * failed query shows the fragment's no-internet message and reports the failure. A successful one
 * logs three SKU detail entries and starts consuming at most one owned purchase through the
 * fragment's own billing helper. All fields are fixed at construction and read by both steps.
 */
package billing;

import android.os.Handler;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabException;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper;

import java.util.List;
import java.util.Map;

import recharge2.Inventory;
import recharge2.Purchase;
import recharge2.PurchaseResult;
import recharge2.SkuDetails2;
import recharge.PaymentFragment;

import timber.log.Timber;

public class InventoryRefreshTask implements Runnable {

    public final IabHelper billingHelper;
    public final boolean querySkuDetails;
    /**
     * Extra SKU identifiers, passed unchanged to queryInventory together with querySkuDetails.
     */
    public final List moreSkus;
    public final Handler handler;
    /**
     * Must be a PaymentFragment.InventoryQueryListener, because the posted step casts it. Any
     * other type throws there, the outer catch prints the exception, and nothing is shown.
     */
    public final IabHelper.QueryInventoryFinishedListener listener;
    public InventoryRefreshTask(IabHelper billingHelper,
                         boolean querySkuDetails,
                         List moreSkus,
                         Handler handler,
                         IabHelper.QueryInventoryFinishedListener listener) {

        this.billingHelper = billingHelper;
        this.querySkuDetails = querySkuDetails;
        this.moreSkus = moreSkus;
        this.handler = handler;
        this.listener = listener;
    }


    @Override
    public void run() {
        Inventory inventory;
        // Starts as a success with code 0. Only an IabException replaces it, so any other
        // exception from queryInventory leaves run before anything is posted.
        PurchaseResult result = new PurchaseResult(0, "Inventory refresh successful.");
        try {
            inventory = billingHelper.queryInventory(querySkuDetails, moreSkus);

        } catch (IabException ex) {
            // On this path the inventory stays null; the posted step reads it only when the result
            // reports success.
            result = ex.getResult();
            inventory = null;
        }

        // Sits after the try, so it runs on both the success and the IabException path, and before
        // the result is posted.
        billingHelper.flagEndAsync();

        // inventory and result are assigned in more than one place, so they are not effectively
        // final; these copies let the anonymous Runnable capture them.
        final Inventory finalInventory = inventory;
        final PurchaseResult finalResult = result;

        handler.post(new Runnable() {
            @Override
            public void run() {
                PaymentFragment.InventoryQueryListener inventoryListener = (PaymentFragment.InventoryQueryListener) listener;
                try {
                    Timber.d("Query inventory finished.");
                    PaymentFragment paymentFragment = inventoryListener.paymentFragment;
                    // On failure only the message and the report happen, and the inventory is
                    // never read.
                    if (!finalResult.isSuccess()) {
                        String message = paymentFragment.getString(R.string.noInternetMessage);
                        paymentFragment.showMessage(message);
                        PaymentFragment.reportFailure(paymentFragment, finalResult.toString());
                    } else {
                        Timber.d("Query inventory was successful.");
                        // A lookup returns null for a SKU without details, and reading json on it
                        // throws. The catch logs that so the consumption below still runs.
                        try {
                            Timber.d("Recharge 2.50$ details "
                                    + ((SkuDetails2) ((Map) finalInventory.skuDetails).get("com.airtel.airteltalk.recharge_2_5")).json);
                            Timber.d("Recharge 5$ details "
                                    + ((SkuDetails2) ((Map) finalInventory.skuDetails).get("com.airtel.airteltalk.recharge_5")).json);
                            Timber.d("Recharge 10$ details "
                                    + ((SkuDetails2) ((Map) finalInventory.skuDetails).get("com.airtel.airteltalk.recharge_10")).json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Timber.e("Exception in SKU details " + e);
                        }
                        // consume the first owned top-up purchase
                        if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_2_5") != null) {
                            Timber.d("We have Top up amount 2.50. Consuming it");
                            // Consumption goes through the fragment's billingHelper, not this
                            // task's, and its outcome arrives at the fragment's
                            // consumeFinishedListener.
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_2_5"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_5") != null) {
                            Timber.d("We have Top up amount 5. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_5"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_10") != null) {
                            Timber.d("We have Top up amount 10. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_10"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_25") != null) {
                            Timber.d("We have Top up amount 25. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_25"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_50") != null) {
                            Timber.d("We have Top up amount 50. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_50"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_100") != null) {
                            Timber.d("We have Top up amount 100. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_100"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_150") != null) {
                            Timber.d("We have Top up amount 150. Consuming it");
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("com.airtel.airteltalk.recharge_150"), paymentFragment.consumeFinishedListener);
                        } else if ((Purchase) ((Map) finalInventory.purchases).get("android.test.purchased") != null) {
                            paymentFragment.billingHelper.consumeAsync((Purchase) ((Map) finalInventory.purchases).get("android.test.purchased"), paymentFragment.consumeFinishedListener);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
