/*
 * Wraps another ResponseCallback for a DID purchase and turns the outcomes into user-facing text.
 * On failure it tries to parse the body as BuyDidResponse. It forwards the server's message when
 * that is non-empty, and otherwise a fixed resource text. On success it forwards a fixed
 * confirmation without reading the body.
 */
package did.callbacks;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.BuyDidResponse;
import com.elvalio.itelmobiledialer.voicemail.GsonSingleton;
import com.google.gson.JsonSyntaxException;

import network.ResponseCallback;
import timber.log.Timber;

public final class BuyDidCallback implements ResponseCallback {
    public final ResponseCallback callback;

    public BuyDidCallback(ResponseCallback responseCallback) {
        this.callback = responseCallback;
    }

    @Override
    public void onFailed(String response) {
        // Stays null when the body is not valid JSON, so the checks below must handle null.
        BuyDidResponse buyDidResponse = null;
        try {
            buyDidResponse = (BuyDidResponse) GsonSingleton.getInstance().getObject(response, BuyDidResponse.class);
        } catch (JsonSyntaxException e) {
            // A body that is not JSON, such as a connection error's text, keeps the default string.
            Timber.w(e);
        }
        Timber.Forest.d("subscribeDID onFailed " + response);
        String errorMessage = f1_2.h(R.string.could_not_buy_did);
        // For example, a parsed response with an empty message gives a length of 0 and keeps the
        // default. A null response or a null message also keeps it.
        String message = buyDidResponse == null ? null : buyDidResponse.getMessage();
        Integer messageLength = message == null ? null : Integer.valueOf(message.length());
        // Fall back to the default text when the server sends no message
        if (messageLength != null && messageLength > 0) {
            errorMessage = buyDidResponse.getMessage();
        }
        this.callback.onFailed(errorMessage);
    }

    @Override
    public void onSuccess(String s) {
        Timber.Forest.d("buyDID onSuccess " + s);
        try {
            // If the wrapped onSuccess throws, the same callback then gets onFailed with the
            // exception text, so it can receive both calls.
            this.callback.onSuccess("DID bought Successfully.");
        } catch (Exception e) {
            if (e.getLocalizedMessage() != null) {
                Timber.e(e.getLocalizedMessage());
            } else {
                Timber.e("No error message found");
            }
            this.callback.onFailed(e.toString());
        }
    }
}
