/*
 * Turns the server's password-change reply into a boolean for the ResultCallback, and always
 * passes null as the first argument.
 */
package app.account;

import androidx.camera.core.a2_2;

import app.auth.ResultCallback;
import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChangePasswordCallback implements ResponseCallback {
    public final ResultCallback callback;

    public ChangePasswordCallback(CredentialHolder credentials, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(String str) {
        Timber.i(a2_2.b("changePasswordRequestWithNonce onFailed ", str));
        // A transport failure is reported exactly like a refusal.
        callback.onResult(null, false);
    }

    @Override
    public void onSuccess(String str) {
        Timber.i(a2_2.b("changePasswordRequestWithNonce onSuccess ", str));
        // The password changed only when the reply's status is 0; another status is a refusal.
        boolean changed = false;
        try {
            changed = new JSONObject(str).getInt("status") == 0;
        } catch (JSONException e) {
            // A reply that is not JSON, or has no integer status, leaves changed false, so the
            // caller sees a refusal instead of an exception.
            Timber.w(e);
        }
        callback.onResult(null, changed);
    }
}
