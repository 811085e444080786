package app.payment;

import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import recharge.RechargeAmountFragment;
import timber.log.Timber;

/**
 * Answer of the client payment API (the amount screen's ClientPaymentApi option): the screen is
 * usable again, and the server's message (or a failure) is shown.
 */
public final class ClientPaymentCallback implements FutureCallback<JsonObject> {
    public final RechargeAmountFragment fragment;
    public final String defaultMessage;

    public ClientPaymentCallback(RechargeAmountFragment fragment, String defaultMessage) {
        this.fragment = fragment;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (fragment.getContext() == null) {
            return;
        }
        if (fragment.progressView != null) {
            fragment.progressView.setVisibility(View.GONE);
        }
        fragment.addButton.setEnabled(true);
        fragment.addButton.setAlpha(1f);
        if (e != null || result == null) {
            Timber.w(e, "client payment failed");
            Toast.makeText(fragment.getContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            return;
        }
        Timber.i("client payment answer %s", result);
        String message = result.has("message") ? result.get("message").getAsString() : defaultMessage;
        if (message != null && !message.isEmpty()) {
            Toast.makeText(fragment.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
