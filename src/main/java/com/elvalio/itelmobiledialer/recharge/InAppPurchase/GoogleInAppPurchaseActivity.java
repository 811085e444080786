/*
 * Runs a Google Play in-app recharge screen: onCreate builds an IabHelper, binds it to the Play
 * billing service, creates a random payload and asks the server for the possible recharge amounts
 * through PossibleAmountCallback, while PurchaseAdapter shows the prices list. Billing results
 * pass through a chain of listener fields: a successful setup registers a PurchaseReceiver and
 * queries the inventory, and a purchase result built in onActivityResult goes to the helper's
 * purchaseListener. purchaseFinishedListener checks the payload and starts consumption, and
 * consumeFinishedListener switches the screen to the updating-balance view. Each listener first
 * checks billingHelper, which onDestroy sets to null after unbinding, so callbacks that arrive
 * after destruction do nothing.
 */
package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;
import com.koushikdutta.async.future.Future;
import app.upload.HttpClient;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.upload.UiActionTask;
import app.contactdb.MainHandler;
import app.contact.ActionClickListener;
import dialer.input.DialerClickListener;
import app.account2.UserSession;
import app.databinding.BaseRechargeBinding;
import app.databinding.SimpleRowBase;
import callbacks.PossibleAmountCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import recharge2.AmountClickListener;
import recharge2.Inventory;
import recharge2.PurchaseResult;
import recharge2.Purchase;
import recharge2.ResultListener;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Implementing PurchaseReceiver.PurchaseListener lets this activity be handed to the receiver,
 * whose onReceive casts it back to this class to reach billingHelper and queryInventoryListener.
 */
public class GoogleInAppPurchaseActivity extends BaseActivity implements PurchaseReceiver.PurchaseListener, ResultListener {

    /**
     * Base of the same recharge endpoint that onCreate queries with paymentType=getPossibleAmount;
     * the trailing '?' lets query parameters be appended directly.
     */
    public static final String BILLING_URL = HttpClient.fullUrl("api/v2/rechargeByAPI.jsp?");

    /**
     * Filled once by the static block, with digits first and then lowercase letters; onCreate
     * draws the payload from it.
     */
    public static final char[] ALPHANUMERIC = new char[36];
    /**
     * Random token made in onCreate; a finished purchase is accepted only if its developerPayload
     * equals this value, ignoring case. It is empty until onCreate runs.
     */
    public String payload = "";
    /**
     * Assigned in onCreate and set back to null in onDestroy; every billing listener returns early
     * while it is null.
     */
    public IabHelper billingHelper;
    /**
     * Assigned only after a successful setup, so it stays null when setup fails or never finishes,
     * and onDestroy then skips unregistering it.
     */
    public PurchaseReceiver purchaseReceiver;
    public BaseRechargeBinding binding;

    /**
     * Once the billing service is set up, purchase updates from the Play Store are listened for
     * and the owned items are queried (a paid item not yet consumed is then consumed).
     */
    public IabHelper.OnIabSetupFinishedListener setupFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
        @Override
        public void onIabSetupFinished(PurchaseResult result) {
            Timber.d("Setup finished.");
            if (billingHelper == null) return;
            // A non-zero responseCode means setup failed; returning here leaves both the receiver
            // and the inventory query unset.
            if (result.responseCode != 0) {
                Timber.e("Problem setting up in-app billing: %s", result);
                return;
            }
            purchaseReceiver = new PurchaseReceiver(GoogleInAppPurchaseActivity.this);
            // Each PURCHASES_UPDATED broadcast makes the receiver run queryInventoryAsync again
            // with queryInventoryListener.
            registerReceiver(purchaseReceiver, new android.content.IntentFilter("com.android.vending.billing.PURCHASES_UPDATED"));
            billingHelper.queryInventoryAsync(queryInventoryListener);
        }
    };

    /**
     * Runs after the first query and after each update broadcast; on failure it returns without
     * touching the UI, and on success it only changes the progress text.
     */
    public IabHelper.QueryInventoryFinishedListener queryInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        @Override
        public void onQueryInventoryFinished(PurchaseResult result, Inventory inventory) {
            Timber.d("Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (billingHelper == null) return;

            // Is it a failure?
            if (result.responseCode != 0) {
                return;
            }

            Timber.d("Query inventory was successful.");
            binding.progressText.setText("Waiting for Play Store Services..");
            Timber.d("Initial inventory query finished; enabling main UI.");
        }
    };

    /**
     * Handles a purchase result such as those onActivityResult builds (0, -1002, -1003, -1005,
     * -1006, -1008 or a Play response code); only a 0 result with a matching payload goes on to
     * consumption.
     */
    public IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(PurchaseResult result, Purchase purchase) {
            Timber.d("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            // This check must stay ahead of the payload check. Every failing result except the
            // signature failure (-1003) arrives with a null purchase, so reading developerPayload
            // first would throw. The user is told that nothing was bought.
            if (result.responseCode != 0) {
                // result.message is formatted into the not-paid string; for a cancel this is "User
                // canceled." from the -1005 result.
                binding.inAppPurchaseText.setText(getString(R.string.in_app_purchase_not_paid, result.message));
                binding.inAppPurchaseText.setVisibility(View.VISIBLE);
                return;
            }

            // A mismatch returns silently: the purchase is left unconsumed and the screen stays as
            // it was.
            if (purchase.developerPayload.equalsIgnoreCase(payload)) {
                Timber.e("Payload matched");
                // directly consume in-app purchase, so that we can purchase again.
            } else {
                Timber.e("Payload did not match");
                return;
            }

            // commit() writes synchronously, so the flag is stored before consumption starts.
            getSharedPreferences("MobileDialer", Context.MODE_PRIVATE).edit().putBoolean("isBackEnabledIap", false).commit();
            Timber.d("Purchase successful.");
            StringBuilder message = new StringBuilder("Purchase is ");
            // prices.get(selectedIndex) needs a filled prices list and an index inside it, or this
            // log line throws before consumeAsync is reached.
            Timber.d(message.append((double) prices.get(selectedIndex).price).append(" credit. Starting  consumption.").toString());
            // Consuming the purchase is what lets the same item be bought again; the outcome
            // arrives in consumeFinishedListener.
            billingHelper.consumeAsync(purchase, consumeFinishedListener);
        }
    };
    /**
     * A failed consume only logs, so the purchase options stay on screen; a successful one hides
     * them and shows the updating-balance view.
     */
    public IabHelper.OnConsumeFinishedListener consumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, PurchaseResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (billingHelper == null) return;

            if (result.responseCode != 0) {
                // failed to consume
                Timber.e("**** Error: Error while consuming: " + result);
                return;
            }

            binding.inAppPurchaseView.setVisibility(View.GONE);
            binding.updatingBalanceView.setVisibility(View.VISIBLE);

            binding.progressText.setText("Requesting Recharge to Server.");
            Timber.d("End consumption flow.");
        }
    };

    public PurchaseAdapter adapter;
    /**
     * Position in prices of the chosen amount; the row at this index shows titleLabel and the
     * others show messageLabel. It starts at the first row.
     */
    public int selectedIndex = 0;
    public String userId, userToken;
    /**
     * Amounts offered to the user, read by PurchaseAdapter by position; while it is empty the list
     * has no rows.
     */
    public List<SkuPrice> prices = new ArrayList<>();

    static {
        // Indices 0 to 9 get '0' to '9' and indices 10 to 35 get 'a' to 'z'; for example i = 12
        // gives 'a' + 2, which is 'c'.
        for (int i = 0; i < 10; i++) {
            ALPHANUMERIC[i] = (char)('0' + i);
        }
        for (int i = 10; i < 36; i++) {
            ALPHANUMERIC[i] = (char)('a' + i - 10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_google_in_app_purchase);

        ToolbarHelper.setupToolbar(this, getString(R.string.title_activity_google_iap), true);

        userId = UserSession.getUserId();
        userToken = UserSession.getUserToken();

        String base64EncodedPublicKey = getResources().getString(R.string.google_in_app_purchase);

        // Sanity checks for the public key and the package name
        if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
            // These two checks make a build that still has the sample key or package fail at
            // launch rather than at purchase time.
            throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
        }
        if (getPackageName().startsWith("com.example")) {
            throw new RuntimeException("Please change the sample's package name! See README.");
        }

        // Create the helper, passing it our context and the public key to verify signatures with
        Timber.d("Creating IAB helper.");
        billingHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging
        billingHelper.debugLog = true;

        // Start setup by binding to the billing service.
        Timber.d("Starting setup.");
        // Setup is done inline here; it may run only once per helper, so a helper already marked
        // setupDone throws.
        IabHelper helper = billingHelper;
        IabHelper.OnIabSetupFinishedListener setupListener = setupFinishedListener;
        if (helper.setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        if (helper.debugLog) {
            Timber.d("Starting in-app billing setup.");
        }
        // The connection holds setupListener, and onDestroy later unbinds through this same
        // serviceConnection reference.
        helper.serviceConnection = new IabServiceConnection(helper, setupListener);
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // A bind is attempted only when some service answers the billing intent; setPackage then
        // limits the bind to the Play Store package.
        if (!helper.context.getPackageManager().queryIntentServices(serviceIntent, 0).isEmpty()) {
            serviceIntent.setPackage("com.android.vending");
            helper.context.bindService(serviceIntent, helper.serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            // No billing service on this device
            IabHelper.getResponseDesc(3);
            Timber.d("Setup finished.");
        }


        adapter = new PurchaseAdapter();


        // Each of the 36 characters is drawn uniformly from the 36 symbols, so there are 36^36
        // possible payloads.
        Random random = new SecureRandom();
        char[] text = new char[36];
        for (int i = 0; i < text.length; i++)
        {
            text[i] = ALPHANUMERIC[random.nextInt(ALPHANUMERIC.length)];
        }

        payload = new String(text);
        Timber.d("Payload:" + payload);


        // Initial loading state: recharge button and options list hidden, progress bar and text
        // visible.
        binding.rechargeButton.setVisibility(View.GONE);
        binding.inAppPurchaseView.setVisibility(View.VISIBLE);

        binding.updatingBalanceView.setVisibility(View.GONE);
        binding.inAppPurchaseText.setVisibility(View.GONE);


        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressText.setVisibility(View.VISIBLE);

        binding.rechargeOptionsList.setVisibility(View.GONE);
        binding.rechargeOptionsList.setAdapter(adapter);

        binding.rechargeButton.setOnClickListener(new ActionClickListener(this, 1));

        binding.updateOkButton.setOnClickListener(new DialerClickListener(this, 1));

        final String url = HttpClient.fullUrl("api/v2/rechargeByAPI.jsp?paymentType=getPossibleAmount");
        // Ion runs the GET asynchronously, so onCreate returns at once; because withResponse() is
        // used, PossibleAmountCallback receives the HTTP response details along with the body
        // string.
        Future futureResponse = com.koushikdutta.ion.Ion.with(this).load("GET", url).asString().withResponse();

        futureResponse.setCallback(new PossibleAmountCallback(this));
    }

    /**
     * Keeps the row's data binding so that onBindViewHolder can set both labels without looking
     * views up.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public SimpleRowBase binding;

        public PurchaseViewHolder(SimpleRowBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * One row per entry of the activity's prices list; it reads prices and selectedIndex from the
     * activity, so a change to either shows only after the adapter is notified.
     */
    public class PurchaseAdapter extends RecyclerView.Adapter {
        // The activity of this adapter, for its rows' click listeners
        public final GoogleInAppPurchaseActivity activity = GoogleInAppPurchaseActivity.this;

        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            SimpleRowBase binding = (SimpleRowBase) DataBindingUtil.inflate(
                    LayoutInflater.from(GoogleInAppPurchaseActivity.this),
                    R.layout.google_in_app_purchase_single_item,
                    parent,
                    false);
            return new PurchaseViewHolder(binding);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            PurchaseViewHolder myViewHolder = (PurchaseViewHolder) holder;

            // For example, price 4.5 with currency code USD gives "4.50 USD"; String.format uses
            // the default locale, so the decimal separator can be a comma.
            String priceText = String.format("%.2f %s", prices.get(position).price, PhoneNumberFormatter.getCurrencyCode());
            myViewHolder.binding.titleLabel.setText(priceText);
            myViewHolder.binding.messageLabel.setText(priceText);

            // Both labels hold the same text; which one is visible marks whether this row is the
            // selected one.
            if(selectedIndex == position) {
                myViewHolder.binding.titleLabel.setVisibility(View.VISIBLE);
                myViewHolder.binding.messageLabel.setVisibility(View.GONE);
            } else {
                myViewHolder.binding.titleLabel.setVisibility(View.GONE);
                myViewHolder.binding.messageLabel.setVisibility(View.VISIBLE);
            }
            // Each bind creates a new listener with the current position and text, so a recycled
            // row does not keep the position it had before.
            myViewHolder.binding.root.setOnClickListener(new AmountClickListener(this, position, priceText));
        }

        @Override
        public int getItemCount() {
            return prices.size();
        }
    }

    /**
     * Results whose requestCode differs from the helper's go to super; every billing outcome is
     * turned into a PurchaseResult for helper.purchaseListener, and no report is made when that
     * listener is null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        IabHelper helper = billingHelper;
        if (helper == null) {
            return;
        }

        // Handle the result of a billing request here
        boolean handled;
        if (requestCode != helper.requestCode) {
            handled = false;
        } else {
            // Both helper calls run before the intent is read, even when the result carries no
            // data.
            helper.checkSetupDone("handleActivityResult");
            helper.flagEndAsync();
            // break handleResult leaves this block after a signature or parse failure has been
            // reported, so the success report below is skipped; handled still becomes true.
            handleResult:
            {
                if (data == null) {
                    helper.logError("Null data in IAB activity result.");
                    PurchaseResult result = new PurchaseResult(-1002, "Null data in IAB result");
                    IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                    if (listener != null) {
                        listener.onIabPurchaseFinished(result, null);
                    }
                } else {
                    Object responseValue = data.getExtras().get("RESPONSE_CODE");
                    int responseCode;
                    // A missing response code is treated as 0 (OK), so the outcome then depends
                    // only on resultCode.
                    if (responseValue == null) {
                        helper.logError("Intent with no response code, assuming OK (known issue)");
                        responseCode = 0;
                    } else if (responseValue instanceof Integer) {
                        responseCode = (Integer) responseValue;
                    } else {
                        if (!(responseValue instanceof Long)) {
                            helper.logError("Unexpected type for intent response code.");
                            helper.logError(responseValue.getClass().getName());
                            throw new RuntimeException("Unexpected type for intent response code: "
                                    + responseValue.getClass().getName());
                        }
                        // A Long is narrowed by a cast, so a value outside the int range wraps;
                        // for example 4294967296L becomes 0.
                        responseCode = (int) ((Long) responseValue).longValue();
                    }
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; success needs both the
                    // activity result and the billing response to be OK.
                    if (resultCode == -1 && responseCode == 0) {
                        if (helper.debugLog) {
                            Timber.d("Successful resultcode from purchase activity.");
                        }
                        helper.logDebug("Purchase data: " + purchaseData);
                        helper.logDebug("Data signature: " + dataSignature);
                        helper.logDebug("Extras: " + data.getExtras());
                        helper.logDebug("Expected item type: " + helper.purchasingItemType);
                        if (purchaseData != null && dataSignature != null) {
                            Purchase purchase;
                            try {
                                // The Purchase constructor parses purchaseData as JSON; a
                                // JSONException is reported as -1002 with a null purchase.
                                purchase = new Purchase(helper.purchasingItemType, purchaseData, dataSignature);
                                String sku = purchase.sku;
                                // When this check on the helper's key, the data and the signature
                                // returns false, a -1003 result is reported together with the
                                // parsed purchase.
                                if (!androidx.camera.core.d_2.T(helper.signatureBase64, purchaseData, dataSignature)) {
                                    helper.logError("Purchase signature verification FAILED for sku " + sku);
                                    PurchaseResult result = new PurchaseResult(-1003, "Signature verification failed for sku " + sku);
                                    IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                                    if (listener != null) {
                                        listener.onIabPurchaseFinished(result, purchase);
                                    }
                                    break handleResult;
                                }
                                if (helper.debugLog) {
                                    Timber.d("Purchase signature successfully verified.");
                                }
                            } catch (JSONException exception) {
                                helper.logError("Failed to parse purchase data.");
                                exception.printStackTrace();
                                PurchaseResult result = new PurchaseResult(-1002, "Failed to parse purchase data.");
                                IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                                if (listener != null) {
                                    listener.onIabPurchaseFinished(result, null);
                                }
                                break handleResult;
                            }
                            // Reached only after a parse and check that both passed.
                            IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                            if (listener != null) {
                                PurchaseResult result = new PurchaseResult(0, "Success");
                                listener.onIabPurchaseFinished(result, purchase);
                            }
                        } else {
                            helper.logError("BUG: either purchaseData or dataSignature is null.");
                            helper.logDebug("Extras: " + data.getExtras().toString());
                            // Activity and billing both reported OK, but without purchase data or
                            // signature a -1008 result is sent.
                            PurchaseResult result = new PurchaseResult(-1008, "IAB returned null purchaseData or dataSignature");
                            IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                            if (listener != null) {
                                listener.onIabPurchaseFinished(result, null);
                            }
                        }
                    } else if (resultCode == -1) {
                        // Here the Play response code itself becomes the result code; for example
                        // a response of 7 is passed on as 7.
                        helper.logDebug("Result code was OK but in-app billing response was not OK: "
                                + IabHelper.getResponseDesc(responseCode));
                        if (helper.purchaseListener != null) {
                            PurchaseResult result = new PurchaseResult(responseCode, "Problem purchashing item.");
                            helper.purchaseListener.onIabPurchaseFinished(result, null);
                        }
                    } else if (resultCode == 0) {
                        helper.logDebug("Purchase canceled - Response: " + IabHelper.getResponseDesc(responseCode));
                        // Any cancel becomes -1005, whatever responseCode the intent carried.
                        PurchaseResult result = new PurchaseResult(-1005, "User canceled.");
                        IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null);
                        }
                    } else {
                        helper.logError("Purchase failed. Result code: " + Integer.toString(resultCode)
                                + ". Response: " + IabHelper.getResponseDesc(responseCode));
                        // Any other activity result code is reported as -1006.
                        PurchaseResult result = new PurchaseResult(-1006, "Unknown purchase response.");
                        IabHelper.OnIabPurchaseFinishedListener listener = helper.purchaseListener;
                        if (listener != null) {
                            listener.onIabPurchaseFinished(result, null);
                        }
                    }
                }
            }
            handled = true;
        }

        // Only results whose requestCode matches the helper's count as handled; everything else
        // still reaches the base class.
        if (!handled) {
            // not a billing request, so let the base class handle it
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Timber.d("onActivityResult handled by IABUtil.");
        }
    }

    // We're being destroyed. It's important to dispose of the helper here!
    @Override
    public void onDestroy() {
        super.onDestroy();


        // The receiver is unregistered before the helper is cleared, so no update broadcast can
        // start a query during disposal.
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);
        }

        Timber.d("Destroying helper.");
        IabHelper helper = billingHelper;
        if (helper != null) {
            if (helper.debugLog) {
                Timber.d("Disposing.");
            }
            // Disposal is inlined: the helper is marked not set up, unbound from the service and
            // cleared.
            helper.setupDone = false;
            if (helper.serviceConnection != null) {
                if (helper.debugLog) {
                    Timber.d("Unbinding from service.");
                }
                Context context = helper.context;
                if (context != null) {
                    context.unbindService(helper.serviceConnection);
                }
                helper.serviceConnection = null;
                helper.service = null;
                // The listener is cleared only when a service connection existed, together with
                // the service references.
                helper.purchaseListener = null;
            }
            // Clearing this field is what makes every pending billing listener return early.
            billingHelper = null;
        }
    }

    @Override
    public void onResult(final int balance) {
        MainHandler mainHandler = MainHandler.getInstance();
        // The balance is wrapped in a UiActionTask and posted to MainHandler's handler instead of
        // being handled on the calling thread.
        UiActionTask task = new UiActionTask(this, balance, 3);
        mainHandler.mainHandler.post(task);
    }

    /**
     * Ordering uses price alone, so sorting puts cheaper amounts first; 1.99 sorts before 4.99
     * because Float.compare returns a negative value. Comparing with anything other than a
     * SkuPrice throws ClassCastException.
     */
    public class SkuPrice implements Comparable {
        public float price;
        public String sku;

        public SkuPrice(float price, String sku) {
            this.price = price;
            this.sku = sku;
        }


        @Override
        public int compareTo(Object o) {
            SkuPrice other = (SkuPrice)o;
            return Float.compare(price, other.price);
        }
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow finishes the activity; super is still called and its value is
        // returned.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
