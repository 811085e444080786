package com.elvalio.itelmobiledialer.inappbilling;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.camera2.internal.r1_2;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Play Billing connection of the in-app purchase screen: keeps the products' details as live
 * data, marks a running purchase flow, and settles purchases (consumes credit products,
 * acknowledges the rest). Each purchase update also goes to the listener, which verifies and
 * reports it.
 */
public class BillingDataSource implements PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = "InAppPurchase-Test-BDS";
    private static final long RECONNECT_DELAY_MS = 1000L;

    public static volatile BillingDataSource instance;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public PurchasesUpdatedListener listener;
    public final BillingClient billingClient;
    public final List<String> knownInappSkus;
    public final List<String> knownSubscriptions;
    public final List<String> knownAutoConsumeSkus;
    public final Map<String, MutableLiveData<SkuDetails>> skuDetailsMap = new HashMap<>();
    public final MutableLiveData<Boolean> billingFlowInProcess = new MutableLiveData<>(Boolean.FALSE);

    public BillingDataSource(Application application, String[] knownInappSkus, String[] knownSubscriptionSkus,
            String[] autoConsumeSkus) {
        this.knownInappSkus = asList(knownInappSkus);
        this.knownSubscriptions = asList(knownSubscriptionSkus);
        this.knownAutoConsumeSkus = asList(autoConsumeSkus);
        for (String sku : this.knownInappSkus) {
            skuDetailsMap.put(sku, new MutableLiveData<>());
        }
        for (String sku : this.knownSubscriptions) {
            skuDetailsMap.put(sku, new MutableLiveData<>());
        }
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    private static List<String> asList(String[] skus) {
        return skus == null ? Collections.emptyList() : new ArrayList<>(Arrays.asList(skus));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.e(TAG, "Billing setup failed: " + billingResult.getDebugMessage());
            return;
        }
        querySkuDetails(BillingClient.SkuType.INAPP, knownInappSkus);
        querySkuDetails(BillingClient.SkuType.SUBS, knownSubscriptions);
        refreshPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        handler.postDelayed(() -> billingClient.startConnection(this), RECONNECT_DELAY_MS);
    }

    private void querySkuDetails(String skuType, List<String> skus) {
        if (skus.isEmpty()) {
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType).setSkusList(skus).build();
        billingClient.querySkuDetailsAsync(params, (result, detailsList) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || detailsList == null) {
                Log.e(TAG, "Problem getting product details: " + result.getDebugMessage());
                return;
            }
            for (SkuDetails details : detailsList) {
                MutableLiveData<SkuDetails> data = skuDetailsMap.get(details.getSku());
                if (data != null) {
                    data.postValue(details);
                }
            }
        });
    }

    /** Settles what the store already holds for this user: products, then subscriptions. */
    public void refreshPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, (result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                processPurchases(purchases, knownInappSkus);
            }
        });
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new r1_2(this));
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        billingFlowInProcess.postValue(Boolean.FALSE);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            processPurchases(purchases, null);
        }
        if (listener != null) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    /**
     * Consumes bought credit products so they can be bought again, and acknowledges other
     * purchases. Pending purchases wait for the store. skusToUpdate only names what was asked for.
     */
    public void processPurchases(List<Purchase> purchases, List<String> skusToUpdate) {
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            boolean consumable = false;
            for (String sku : purchase.getSkus()) {
                if (knownAutoConsumeSkus.contains(sku)) {
                    consumable = true;
                    break;
                }
            }
            if (consumable) {
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.consumeAsync(params, (result, token) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Consume failed: " + result.getDebugMessage());
                    }
                });
            } else if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, result -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        Log.e(TAG, "Acknowledge failed: " + result.getDebugMessage());
                    }
                });
            }
        }
    }
}
