package recharge;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabHelper;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import app.account2.UserSession;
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

    public static void reportError(PaymentFragment fragment, String message) {
        Timber.e("**** Payment error: %s", message);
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
}
