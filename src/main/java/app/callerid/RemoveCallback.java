/*
 * Handles the reply to a remove request and reports the outcome through one ErrorCallback.onError
 * call: null when the reply's status is "0", otherwise an Exception.
 */
package app.callerid;

import androidx.camera.core.a2_2;

import network.ResponseCallback;

import org.json.JSONObject;

import timber.log.Timber;

public class RemoveCallback implements ResponseCallback {
    public final ErrorCallback callback;

    public RemoveCallback(SessionCache sessionCache, ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    @Override
    // network.ResponseCallback
    public void onFailed(String str) {
        Timber.i(a2_2.b("remove onFailed ", str), new Object[0]);
        // The transport failure text becomes the exception message, unlike the success path's
        // fixed "Unsuccessful".
        this.callback.onError(new Exception(str));
        Timber.i(str);
    }

    @Override
    // network.ResponseCallback
    public void onSuccess(String str) {
        Timber.i(a2_2.b("remove onSuccess ", str), new Object[0]);
        // Success is a reply whose status is "0", as CallerIdCallback reads the same API's replies.
        String status = null;
        try {
            status = new JSONObject(str).getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A reply that doesn't parse or lacks status leaves status null, which falls to the
        // failure branch.
        if ("0".equals(status)) {
            this.callback.onError(null);
        } else {
            this.callback.onError(new Exception("Unsuccessful"));
        }
    }
}
