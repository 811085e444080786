/*
 * A second kind-and-target click listener whose onClick casts the target per kind. Kind 0
 * validates the balance transfer form and posts it to the server, and kind 1 asks the dialer's
 * controller to hide the keypad. Kind 2 opens account editing from the More screen, and kind 3
 * launches a Play Billing purchase for the selected price. Any other kind confirms and dismisses a
 * date picker. The transfer outcome reaches the activity later, through ResponseParser and
 * BalanceTransferErrorCallback.
 */
package balancetransfer;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.inappbilling.BillingDataSource;
import com.elvalio.itelmobiledialer.interfaces.Controllable;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.GoogleInAppPurchaseActivityV4;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.KeyboardUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.account2.UserSession;
import dialer.input.DialerFragment;
import net.teldatro.ParsedResponseCallback;
import net.teldatro.ResponseParser;
import kotlin.jvm.internal.Intrinsics;
import profile.MoreFragment;
import app.upload.HttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;

public final class ButtonClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Covers any kind outside 0 to 3: the dialog vibrates, notifies its date listener and
            // then dismisses, in that order.
            default: {
                DatePickerDialog datePickerDialog = (DatePickerDialog)this.target;
                datePickerDialog.tryVibrate();
                datePickerDialog.notifyOnDateListener();
                datePickerDialog.dismiss();
                return;
            }
            case 0: {
                BalanceTransferActivity activity = (BalanceTransferActivity)this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The keyboard is hidden before validation, so it closes even when the form is
                // rejected.
                KeyboardUtil.hideKeyBoard(view);
                EditText receiverEdit = activity.etReceiver;
                // A null field means the view was never bound; the Kotlin helper throws, so the
                // following throw null is never reached.
                if (receiverEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etReceiver");
                    throw null;
                }
                // The typed number is normalized before being compared with the logged-in
                // username; a match is a self-transfer, which shows a message and sends no
                // request.
                String receiver = PhoneNumberFormatter.normalizeNumber(receiverEdit.getText().toString());
                if (Intrinsics.areEqual(UserSession.getUsername(), receiver)) {
                    String message = activity.getString(R.string.cannotTransferToOwnAccount);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.cannotTransferToOwnAccount)");
                    activity.showMessage(message, false);
                    return;
                }
                EditText amountEdit = activity.etAmount;
                if (amountEdit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etAmount");
                    throw null;
                }
                String amount = amountEdit.getText().toString();
                boolean validAmount;
                // The amount must parse as a double greater than zero: "0", "-5" and "abc" are
                // rejected, while "12.5" passes. The original text, not the parsed value, is what
                // gets sent.
                try {
                    validAmount = Double.parseDouble(amount) > 0.0;
                }
                catch (NumberFormatException numberFormatException) {
                    numberFormatException.printStackTrace();
                    validAmount = false;
                }
                if (!validAmount) {
                    String message = activity.getString(R.string.invalidAmount);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.invalidAmount)");
                    activity.showMessage(message, false);
                    return;
                }
                View transferButton = activity.bTransfer;
                if (transferButton != null) {
                    // Hiding the button stops another tap from sending a second request while
                    // progress shows.
                    transferButton.setVisibility(View.GONE);
                    ProgressBar progressBar = activity.progressBar;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progress");
                        throw null;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    // Lazily create the shared parser instance
                    if (ResponseParser.instance == null) {
                        // The second null check inside the lock means two threads that both saw
                        // null still create only one parser.
                        synchronized (ResponseParser.class) {
                            if (ResponseParser.instance == null) {
                                ResponseParser.instance = new ResponseParser();
                            }
                        }
                    }
                    ResponseParser parser = ResponseParser.instance;
                    BalanceTransferErrorCallback callback = new BalanceTransferErrorCallback(activity);
                    Objects.requireNonNull(parser);
                    // The request body carries the request type, the normalized receiver number
                    // and the amount text exactly as typed.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "balanceTransfer");
                    params.put("pinNoToRecharge", receiver);
                    params.put("transferAmount", amount);
                    HttpClient client = HttpClient.getInstance();
                    // The shared cache map gets the current session user on every request, and
                    // "type" only when absent.
                    HashMap<String, String> cache = ResponseParser.cache;
                    cache.put("user", UserSession.getUser());
                    if (!cache.containsKey("type")) {
                        cache.put("type", "balanceTransfer");
                    }
                    // The response is handled by ParsedResponseCallback with the parser and the
                    // activity's callback; the button stays hidden and the progress bar stays
                    // visible here.
                    client.post("/api/addFundAPI.jsp", params, cache, new ParsedResponseCallback(parser, callback));
                    return;
                }
                // Reached only when bTransfer was never bound.
                Intrinsics.throwUninitializedPropertyAccessException("bTransfer");
                throw null;
            }
            case 3: {
                GoogleInAppPurchaseActivityV4 activity = (GoogleInAppPurchaseActivityV4)this.target;
                // selectedIndex must be a valid index into prices, or get throws.
                GoogleInAppPurchaseActivityV4.PriceOption item = activity.prices.get(activity.selectedIndex);
                Timber.d("" + item.price);
                Timber.d(item.sku);
                BillingDataSource billingDataSource = activity.billingDataSource;
                // Without a billing data source the tap does nothing.
                if (billingDataSource == null) return;
                String sku = item.sku;
                // skuDetailsMap must hold a LiveData entry for this sku; a null value inside it is
                // logged as not found below.
                SkuDetails details = (SkuDetails)((LiveData<SkuDetails>)billingDataSource.skuDetailsMap.get(sku)).getValue();
                if (details != null) {
                    BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
                    BillingResult result = billingDataSource.billingClient.launchBillingFlow(activity, params);
                    // In Play Billing, response code 0 means OK. On success, postValue marks a
                    // billing flow as in process and can be called from any thread; any other code
                    // only logs the debug message.
                    if (result.getResponseCode() == 0) {
                        billingDataSource.billingFlowInProcess.postValue(Boolean.TRUE);
                        return;
                    }
                    Log.e("InAppPurchase-Test-BDS", "Billing failed: + " + result.getDebugMessage());
                    return;
                }
                Log.e("InAppPurchase-Test-BDS", "SkuDetails not found for: " + sku);
                return;
            }
            case 2: {
                Fragment fragment = (MoreFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivity(new Intent(fragment.getContext(), EditMyAccountActivity.class));
                return;
            }
            // Kind 1 continues to the dialer handling below.
            case 1: 
        }
        Controllable controllable = ((DialerFragment)this.target).controllable;
        // If no controller is attached, the tap is ignored.
        if (controllable == null) return;
        controllable.onControlRequest(Controllable.ControlRequestType.CHANGE_GUI_TO_HIDE_KEY_PAD);
    }
}
