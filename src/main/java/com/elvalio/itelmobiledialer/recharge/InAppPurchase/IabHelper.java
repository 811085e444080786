package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.d_2;

import recharge2.Inventory;
import recharge2.Purchase;
import recharge2.PurchaseResult;
import recharge2.SkuDetails2;

import timber.log.Timber;

/**
 * State and helpers for Play Billing v3 in-app purchases. The purchase activity binds the
 * service (IabServiceConnection), launches the buy intent and reads its result; this class runs
 * the inventory query and the consumption. A purchase counts only when its signature verifies
 * against the app's public key (d_2.T); unverified purchases are left out of the inventory.
 */
public class IabHelper {
    public static final int API_VERSION = 3;
    public static final String ITEM_TYPE_INAPP = "inapp";

    public boolean debugLog;
    public boolean setupDone;
    public boolean asyncInProgress;
    public String asyncOperation = "";
    public Context context;
    public IInAppBillingService service;
    public ServiceConnection serviceConnection;
    public int requestCode;
    public String purchasingItemType;
    public String signatureBase64;
    public OnIabPurchaseFinishedListener purchaseListener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(PurchaseResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(PurchaseResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(PurchaseResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, PurchaseResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onFinished(List<Purchase> purchases, List<PurchaseResult> results);
    }

    public IabHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    public static String getResponseDesc(int code) {
        return IabResponseCodes.describe(code);
    }

    public void logDebug(String message) {
        if (debugLog) {
            Timber.tag("IabHelper").d(message);
        }
    }

    public void logError(String message) {
        Timber.tag("IabHelper").e("In-app billing error: %s", message);
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public synchronized void flagStartAsync(String operation) {
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation(" + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    /** RESPONSE_CODE of a service bundle; a missing code means OK. */
    public int getResponseCodeFromBundle(Bundle bundle) {
        Object value = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (value == null) {
            return 0;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Long) {
            return (int) ((Long) value).longValue();
        }
        logError("Unexpected type for bundle response code: " + value.getClass().getName());
        throw new RuntimeException("Unexpected type for bundle response code: " + value.getClass().getName());
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        flagStartAsync("refresh inventory");
        new Thread(() -> {
            PurchaseResult result = new PurchaseResult(0, "Inventory refresh successful.");
            Inventory inventory = null;
            try {
                inventory = queryInventory(false, null);
            } catch (IabException e) {
                result = e.getResult();
            }
            flagEndAsync();
            final PurchaseResult finalResult = result;
            final Inventory finalInventory = inventory;
            handler.post(() -> {
                if (listener != null) {
                    listener.onQueryInventoryFinished(finalResult, finalInventory);
                }
            });
        }).start();
    }

    /** Blocking: the owned in-app purchases (verified ones only) and, on request, SKU details. */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        checkSetupDone("queryInventory");
        if (service == null) {
            throw new IabException(-1001, "Billing service is not connected.");
        }
        Inventory inventory = new Inventory();
        try {
            String continueToken = null;
            do {
                Bundle owned = service.getPurchases(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
                int response = getResponseCodeFromBundle(owned);
                if (response != 0) {
                    throw new IabException(response, "Error refreshing inventory (querying owned items).");
                }
                ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (data == null || signatures == null) {
                    throw new IabException(-1002, "Bundle returned from getPurchases() doesn't contain required fields.");
                }
                for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                    if (d_2.T(signatureBase64, data.get(i), signatures.get(i))) {
                        Purchase purchase = new Purchase(ITEM_TYPE_INAPP, data.get(i), signatures.get(i));
                        inventory.purchases.put(purchase.sku, purchase);
                    } else {
                        logError("Purchase signature verification FAILED; purchase left out: " + data.get(i));
                    }
                }
                continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
            } while (continueToken != null && !continueToken.isEmpty());

            if (querySkuDetails) {
                ArrayList<String> skus = new ArrayList<>(inventory.purchases.keySet());
                if (moreSkus != null) {
                    for (String sku : moreSkus) {
                        if (!skus.contains(sku)) {
                            skus.add(sku);
                        }
                    }
                }
                if (!skus.isEmpty()) {
                    Bundle query = new Bundle();
                    query.putStringArrayList("ITEM_ID_LIST", skus);
                    Bundle details = service.getSkuDetails(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP, query);
                    int response = getResponseCodeFromBundle(details);
                    if (response != 0) {
                        throw new IabException(response, "Error refreshing inventory (querying prices of items).");
                    }
                    ArrayList<String> list = details.getStringArrayList("DETAILS_LIST");
                    if (list != null) {
                        for (String json : list) {
                            SkuDetails2 sku = new SkuDetails2(ITEM_TYPE_INAPP, json);
                            inventory.skuDetails.put(sku.productId, sku);
                        }
                    }
                }
            }
            return inventory;
        } catch (IabException e) {
            throw e;
        } catch (org.json.JSONException e) {
            throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        } catch (Exception e) {
            throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
        }
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        flagStartAsync("consume");
        new Thread(() -> {
            PurchaseResult result;
            try {
                consume(purchase);
                result = new PurchaseResult(0, "Successful consume of sku " + purchase.sku);
            } catch (IabException e) {
                result = e.getResult();
            }
            flagEndAsync();
            final PurchaseResult finalResult = result;
            handler.post(() -> {
                if (listener != null) {
                    listener.onConsumeFinished(purchase, finalResult);
                }
            });
        }).start();
    }

    public void consume(Purchase purchase) throws IabException {
        checkSetupDone("consume");
        if (!ITEM_TYPE_INAPP.equals(purchase.itemType)) {
            throw new IabException(-1010, "Items of type '" + purchase.itemType + "' can't be consumed.");
        }
        if (purchase.token == null || purchase.token.isEmpty()) {
            throw new IabException(-1007, "PurchaseInfo is missing token for sku: " + purchase.sku + " " + purchase);
        }
        if (service == null) {
            throw new IabException(-1001, "Billing service is not connected.");
        }
        try {
            int response = service.consumePurchase(API_VERSION, context.getPackageName(), purchase.token);
            if (response != 0) {
                throw new IabException(response, "Error consuming sku " + purchase.sku);
            }
            logDebug("Successfully consumed sku: " + purchase.sku);
        } catch (IabException e) {
            throw e;
        } catch (Exception e) {
            throw new IabException(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }
}
