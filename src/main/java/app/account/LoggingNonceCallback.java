/*
 * Second step of a nonce-authenticated profile update that also logs both outcomes. On success it
 * adds the username, a password encoded from the received nonce and the stored credentials, and
 * the nonce itself to the caller's params map, changing that map in place. It then sends the map
 * with ProfileApi.sendProfileUpdate using the same wrapped callback. A failure is logged and
 * forwarded with its original reason.
 */
package app.account;

import app.account2.UserSession;

import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import network.ResponseCallback;

import java.util.HashMap;

import timber.log.Timber;

public class LoggingNonceCallback implements ResponseCallback {

    public final HashMap<String, String> params;
    public final ResponseCallback callback;

    public LoggingNonceCallback(HashMap<String, String> params,
                         ResponseCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onFailed(String reason) {
        Timber.i("onFailed " + reason);
        callback.onFailed(reason);
    }

    @Override
    public void onSuccess(String nonce) {
        Timber.i("onSuccess nonce " + nonce);
        params.put("username", UserSession.getUsername());
        params.put("password",
                   PhoneNumberFormatter.encodePassword(nonce,
                                          UserSession.getUsername(),
                                          UserSession.getPassword()));
        params.put("nonce", nonce);
        ProfileApi.sendProfileUpdate(params, callback);
    }
}
