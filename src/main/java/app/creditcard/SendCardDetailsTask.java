package app.creditcard;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;

import app.account2.UserSession;
import app.support2.SettingsUtils;
import broadcast.LocalBroadcast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import timber.log.Timber;

/**
 * Sends the checked card form to the card payment server over TCP, where CreditCardPaymentClient
 * speaks the protocol: the payment request (269) goes out with the user name alone, the server
 * answers with a nonce, and the client repeats the request with the digest and the card, then
 * follows the payment's status. The outcome reaches the form as the "credit_card_intent_filter"
 * broadcast (payment_result 2 when the server can't be reached). The server's address is a setting
 * (DialerPreference), never a fixed host.
 */
public class SendCardDetailsTask extends AsyncTask<Void, Void, Void> {
    public static final String PREF_HOST = "card_payment_host";
    public static final String PREF_PORT = "card_payment_port";

    public final CreditCardActivity activity;
    public final String apiLoginId;
    public final String transactionKey;
    /** The outgoing packet; the client keeps buffers of the same 1024 bytes. */
    public final byte[] buffer;
    public String lastName;
    public String stateText;

    public SendCardDetailsTask(CreditCardActivity activity, String apiLoginId, String transactionKey, byte[] buffer) {
        this.activity = activity;
        this.apiLoginId = apiLoginId;
        this.transactionKey = transactionKey;
        this.buffer = buffer;
    }

    @Override
    protected void onPreExecute() {
        // The views are read here, on the main thread: the last word of the name is the last name.
        String fullName = activity.readText(activity.viewBinding.fullNameInput).trim();
        String rest = fullName.substring(CreditCardActivity.stripLastWord(fullName).length()).trim();
        lastName = rest.isEmpty() ? null : rest;
        String state = activity.readText(activity.viewBinding.stateInput).trim();
        stateText = state.isEmpty() ? null : state;
        activity.viewBinding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            Socket socket = new Socket(UserSession.getString(PREF_HOST, ""),
                    Integer.parseInt(UserSession.getString(PREF_PORT, "0")));
            CreditCardPaymentClient client = new CreditCardPaymentClient(new DataInputStream(socket.getInputStream()),
                    new DataOutputStream(socket.getOutputStream()));
            client.setCredentials(apiLoginId, transactionKey);
            // The form's values as ChatClickListener and CountrySpinnerListener store them: the
            // CVV in rechargeAmount, the expiry in errorMessage, the first names in fullName, the
            // zip code in state, the country's ISO code in cardExpiration, the e-mail in country.
            client.setCardPaymentParameters(activity.amount, activity.cardNumber.replace("-", ""),
                    activity.rechargeAmount, activity.errorMessage, activity.fullName, lastName,
                    activity.address, activity.city, stateText, activity.state, activity.cardExpiration,
                    activity.country);
            SettingsUtils.writeHeader(buffer, 269);
            int length = SettingsUtils.writeStringAttribute(1536, apiLoginId, buffer);
            client.output.write(buffer, 0, length);
            client.output.flush();
            // The client reads the server's answers on its own thread for as long as it runs.
            new Thread(client).start();
        } catch (Exception e) {
            Timber.e(e, "card payment server not reached");
            Intent intent = new Intent("credit_card_intent_filter");
            intent.putExtra("payment_result", 2);
            LocalBroadcast.getInstance(null).send(intent);
        }
        return null;
    }
}
