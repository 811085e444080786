package recharge;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;

import timber.log.Timber;

/**
 * Recharge by a scratch card or voucher code on the web API's add-fund page. The card number (and
 * serial, empty when the card has none) goes through RechargeClient's card request (request type
 * 1: nonce first, then the card with the nonce-hashed password); RechargeClient shows the result.
 * After a successful recharge the screen that started it is told to go back home.
 */
public class RechargeProcessor {
    public final Context context;
    public final HomeNavigator navigator;
    public final RechargeClient client;

    public RechargeProcessor(Context context, HomeNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
        this.client = new RechargeClient(context);
    }

    public void startRecharge(String addFundUrl, String userName, String password, String cardNumber, String cardSerial) {
        if (!client.isNetworkAvailable()) {
            client.showAlert(R.string.error_title_no_internet, R.string.alert_check_internet_connection);
            return;
        }
        new RechargeTask(addFundUrl, userName, password).execute(cardNumber, cardSerial == null ? "" : cardSerial);
    }

    /** RechargeClient's card task, which also sends the caller home once the card is accepted. */
    public class RechargeTask extends RechargeClient.RechargeTask {
        public RechargeTask(String addFundUrl, String userName, String password) {
            client.super(addFundUrl, userName, password, 1, true);
        }

        @Override
        public void onPostExecute(Integer responseCode) {
            super.onPostExecute(responseCode);
            if (responseCode != null && responseCode == 0 && navigator != null) {
                navigator.navigateHome(null);
            }
        }

        /** A result dialog with a text title and message, closed by its OK button. */
        public void showAlert(String title, String message) {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(R.string.ok_button, new DialogDismissListener(this))
                        .create()
                        .show();
            } catch (Exception e) {
                Timber.w(e, "recharge result not shown");
            }
        }
    }
}
