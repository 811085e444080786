/*
 * Receives the Ion response to the nonce request that RechargeAmountFragment.submitPayment sends
 * when it has no nonce yet. On success it calls submitPayment again with the returned nonce, which
 * takes that method's second branch and opens the card page. Otherwise it logs the failure and
 * shows a toast. The fragment, payment type and amount are captured at construction, so the second
 * call repeats the first call's type and amount.
 */
package recharge;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Response;

import java.util.Objects;

import timber.log.Timber;

public final class NonceResponseCallback implements FutureCallback {
    public final RechargeAmountFragment owner;
    public final String paymentType;
    public final String amount;

    // Continues the payment once the server has answered with a nonce.
    @Override
    public final void onCompleted(Exception e, Object result) {
        RechargeAmountFragment fragment = this.owner;
        String type = this.paymentType;
        String rechargeAmount = this.amount;
        Response response = (Response) result;
        Fragment homeFragment = RechargeAmountFragment.homeFragment;
        Objects.requireNonNull(fragment);
        // On an error, a null response or a body without "nonce", the user is shown a short
        // message; there is no retry.
        if (e == null && response != null) {
            Timber.i("response: " + response);
            // The JsonObject cast relies on the request having been built with asJsonObject().
            if (((JsonObject) response.getResult()).has("nonce")) {
                String nonce = ((JsonObject) response.getResult()).get("nonce").getAsString();
                fragment.submitPayment(nonce, type, rechargeAmount);
                return;
            }
        }
        Timber.e(e, "nonce request failed");
        Context context = fragment.getContext();
        // getContext is null once the fragment is detached, so the toast is skipped then.
        if (context != null) {
            Toast.makeText(context, "Payment could not be started. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    public NonceResponseCallback(RechargeAmountFragment owner, String paymentType, String amount) {
        this.owner = owner;
        this.paymentType = paymentType;
        this.amount = amount;
    }
}
