/*
 * Completes a nonce-based profile update: on success it writes the username, an encodePassword
 * value built from the nonce and stored credentials, and the nonce into the given params map, then
 * sends it through ProfileApi.sendProfileUpdate. On failure it drops the reason and reports the
 * fixed text "Nonce failed" instead.
 */
package app.account;

import app.account2.UserSession;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import network.ResponseCallback;

import java.util.HashMap;

public class NonceAuthCallback implements ResponseCallback {

    public final HashMap<String, String> params;
    public final ResponseCallback callback;

    public NonceAuthCallback(HashMap<String, String> params,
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
