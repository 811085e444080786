/*
 * Behaves line for line like NonceAuthCallback. A received nonce adds the username, the encoded
 * password and the nonce to the shared params map before ProfileApi.sendProfileUpdate is called.
 * Any nonce failure is replaced by the fixed message "Nonce failed" for the wrapped callback.
 */
package app.account;

import app.account2.UserSession;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import network.ResponseCallback;

import java.util.HashMap;

public class NonceRetryCallback implements ResponseCallback {

    public final HashMap<String, String> params;
    public final ResponseCallback callback;

    public NonceRetryCallback(HashMap<String, String> params,
                       ResponseCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onFailed(String reason) {
        callback.onFailed("Nonce failed");
    }

    @Override
    public void onSuccess(String nonce) {
        params.put("username", UserSession.getUsername());
        params.put("password",
                   PhoneNumberFormatter.encodePassword(nonce,
                                          UserSession.getUsername(),
                                          UserSession.getPassword()));
        params.put("nonce", nonce);
        ProfileApi.sendProfileUpdate(params, callback);
    }
}
