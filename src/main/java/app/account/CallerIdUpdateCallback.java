/*
 * Second step of a caller-ID change. Once the server returns a nonce, it adds the nonce and a
 * password encoded from the nonce and the stored credentials to the request parameters. It then
 * posts them to the caller-ID endpoint, and a CallerIdResponseCallback handles the result.
 */
package app.account;

import androidx.camera.core.a2_2;

import app.account2.UserSession;
import network.ResponseCallback;
import com.elvalio.itelmobiledialer.account.ChangeNumberActivity;
import app.upload.HttpClient;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.HashMap;

import timber.log.Timber;

public class CallerIdUpdateCallback implements ResponseCallback {
    public final SessionCache settings;
    /**
     * Belongs to the caller: onSuccess writes "password" and "nonce" into this same map, replacing
     * any earlier entries under those keys.
     */
    public final HashMap params;
    public final UnreadTracker listener;

    public CallerIdUpdateCallback(SessionCache settings, HashMap params, UnreadTracker listener) {
        this.settings = settings;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void onFailed(String str) {
        Timber.i(a2_2.b("onFailed ", str));
        ((ChangeNumberActivity.CallerIdListener) listener).onUpdateFailed();
    }

    @Override
    public void onSuccess(String nonce) {
        Timber.i(a2_2.b("onSuccess nonce ", nonce));
        params.put("password", PhoneNumberFormatter.encodePassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("nonce", nonce);

        HttpClient.getInstance().sendRequest("/api/v2/callerIDAPI.jsp", params, new CallerIdResponseCallback(settings, listener), false);
    }
}
