package recharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.lib.recaptcha.ReCaptcha;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.account2.UserSession;
import recharge2.Inventory;
import recharge2.Purchase;
import recharge2.PurchaseResult;
import timber.log.Timber;

/**
 * Payment screen: buys credit through in-app billing and, once a purchase is consumed, asks the
 * recharge server to add its amount to this account.
 */
public class PaymentFragment extends Fragment {
    public String userName;
    public String password;
    public String pin;
    /** Shown while a purchase is being consumed; closed when the consume finishes. */
    public Dialog progressDialog;
    public IabHelper billingHelper;
    public boolean billingReady;
    public final InventoryQueryListener inventoryListener = new InventoryQueryListener(this);
    public final ConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(this);
    /** Told whether the captcha shown before a saved-card payment was passed. */
    public ConnectionListener connectionListener;

    public interface ConnectionListener {
        void onConnectionChecked(boolean success);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userName = UserSession.getUsername();
        password = UserSession.getPassword();
        // the account's PIN is its user name (the number it signed up with)
        pin = UserSession.getUsername();
    }

    public void showAlert(String message) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity()).setMessage(message).setNeutralButton("OK", null).show();
    }

    public void showMessage(String message) {
        showAlert(message);
    }

    public static void showAlert(PaymentFragment fragment, String message, String title) {
        if (fragment.getActivity() == null) return;
        new AlertDialog.Builder(fragment.getActivity()).setTitle(title).setMessage(message).setNeutralButton("OK", null).show();
    }

    public static void reportError(PaymentFragment fragment, String message) {
        Timber.e("**** Payment error: %s", message);
    }

    public static void reportFailure(PaymentFragment fragment, String message) {
        reportError(fragment, "Failed to query inventory: " + message);
    }

    public static void logBillingError(PaymentFragment fragment, String message) {
        reportError(fragment, "Problem setting up in-app billing: " + message);
    }

    /** A captcha dialog; its verification result goes to the listener. */
    public static void showRecaptcha(PaymentFragment fragment, ConnectionListener listener) {
        if (fragment.getActivity() == null) return;
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recaptcha);
        ReCaptcha captcha = (ReCaptcha) dialog.findViewById(R.id.recaptchaImage);
        EditText answer = (EditText) dialog.findViewById(R.id.editTextRecaptcha);
        View loading = dialog.findViewById(R.id.recaptchaLoadingLayout);
        View content = dialog.findViewById(R.id.recaptchaLayout);
        TextView status = (TextView) dialog.findViewById(R.id.recaptchaLoadingText);
        ReCaptchaLoadListener loadListener = new ReCaptchaLoadListener(fragment, loading, content, dialog, listener);
        ReCaptchaResultListener resultListener = new ReCaptchaResultListener(fragment, dialog, listener);
        dialog.findViewById(R.id.recaptchaButtonReload).setOnClickListener(
                new CaptchaRefreshClickListener(fragment, answer, loading, content, captcha, loadListener, status));
        dialog.findViewById(R.id.recaptchaButtonVerify).setOnClickListener(
                new CaptchaVerifyClickListener(fragment, answer, loading, content, captcha, resultListener, status));
        captcha.e("YOUR_RECAPTCHA_PUBLIC_KEY", loadListener);
        dialog.show();
    }

    /** The top-up amount a credit SKU stands for; unknown SKUs count as the smallest, 2.50. */
    public static String amountOf(String sku) {
        for (String amount : new String[]{"5", "10", "25", "50", "100", "150"}) {
            if (("com.airtel.airteltalk.recharge_" + amount).equals(sku)) return amount;
        }
        return "2.50";
    }

    /** Closes the progress dialog; a consumed purchase is then sent to the recharge server. */
    public static class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener {
        public final PaymentFragment fragment;

        public ConsumeFinishedListener(PaymentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConsumeFinished(Purchase purchase, PurchaseResult result) {
            Timber.d("Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            if (!result.isSuccess()) {
                fragment.showAlert(fragment.getString(R.string.error_inapp_product_consumption));
                reportError(fragment, "Error while consuming: " + result);
                return;
            }
            RechargeClient client = new RechargeClient(fragment.getActivity());
            if (client.isNetworkAvailable()) {
                client.new RechargeTask(fragment.userName, fragment.password, fragment.pin, 2, true)
                        .execute(amountOf(purchase.sku), purchase.token, SIPProvider.accountNumber,
                                "inAppPurchase", purchase.sku);
            } else {
                client.showAlert(R.string.error_title_no_internet, R.string.alert_check_internet_connection);
            }
        }
    }

    /** Hands the inventory query result back to the fragment: the first owned purchase is consumed. */
    public static class InventoryQueryListener implements IabHelper.QueryInventoryFinishedListener {
        public final PaymentFragment paymentFragment;

        public InventoryQueryListener(PaymentFragment paymentFragment) {
            this.paymentFragment = paymentFragment;
        }

        @Override
        public void onQueryInventoryFinished(PurchaseResult result, Inventory inventory) {
            if (!result.isSuccess()) {
                paymentFragment.showMessage(paymentFragment.getString(R.string.noInternetMessage));
                reportFailure(paymentFragment, result.toString());
                return;
            }
            for (Purchase purchase : inventory.purchases.values()) {
                paymentFragment.billingHelper.consumeAsync(purchase, paymentFragment.consumeFinishedListener);
                return;
            }
        }
    }
}
