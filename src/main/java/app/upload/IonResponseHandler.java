/*
 * Turns an Ion string-request completion into ApiCallback calls: a transport error goes to
 * onError, otherwise the trimmed body, optionally decoded by IonRequests.parseKeyValuePairs, goes
 * to onSuccess. A decoding failure is reported through onError instead.
 */
package app.upload;

import androidx.camera.core.a2_2;

import org.json.JSONException;

import timber.log.Timber;

public final class IonResponseHandler implements com.koushikdutta.async.future.FutureCallback {
    public final boolean decodeResponse;
    public final ApiCallback callback;

    public IonResponseHandler(boolean decodeResponse, ApiCallback callback) {
        this.decodeResponse = decodeResponse;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(final Exception ex, Object result) {
        final boolean decodeResponse = this.decodeResponse;
        final ApiCallback callback = this.callback;
        String keyValuePairs = (String) result;

        if (ex == null) {
            keyValuePairs = keyValuePairs.trim();
            if (IonRequests.debug) {
                Timber.tag("IonRequest").i(keyValuePairs);
            }
            try {
                // With decodeResponse set, a JSONException from decoding skips onSuccess and
                // reaches onError, after the body is logged.
                if (decodeResponse) {
                    keyValuePairs = IonRequests.parseKeyValuePairs(keyValuePairs);
                }
                Timber.tag("IonRequest").i("Ion Response :" + keyValuePairs.trim());
                // Trimmed again after decoding, so the value passed on has no surrounding
                // whitespace whether or not it was decoded.
                callback.onSuccess(keyValuePairs.trim());
            }
            catch (JSONException ex2) {
                Timber.tag("IonRequest").i(a2_2.b("Request successful with response = ", keyValuePairs));
                callback.onError((Exception)ex2);
            }
        } else {
            Timber.tag("IonRequest").i((Throwable)ex, "String req error : ");
            callback.onError(ex);
        }
    }
}
