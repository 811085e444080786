/*
 * Handles the reply to a nonce request and, when a nonce comes back, starts a second GET that
 * sends device details to the billing server. A JSON reply carrying "nonce" becomes a hashed
 * password built from the nonce, user and secret. The result of the follow-up request reaches the
 * ResultCallback through a q0_2 wrapped around it. A reply without "nonce" is read as a status
 * code. Any transport error, missing response or parse failure ends in onResult with success
 * false.
 */
package app.auth;

import android.os.Build;

import androidx.camera.camera2.internal.q0_2;

import app.contacts2.DeviceUtils;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import org.json.JSONObject;

import timber.log.Timber;

public final class NonceCallback implements FutureCallback<Response<String>> {
    public final SessionHolder session;
    public final String user;
    public final String secret;
    public final ResultCallback callback;

    @Override
    public final void onCompleted(Exception exception, Response<String> response) {
        if (exception != null) {
            Timber.w(exception, "Error fetching nonce");
        } else if (response != null) {
            Timber.i("Nonce response: %s", response.getResult());
        }
        if (exception == null && response != null) {
            try {
                JSONObject object = new JSONObject(response.getResult());
                if (object.has("nonce")) {
                    String nonce = object.getString("nonce");
                    // Only the value derived from nonce, user and secret goes into the query; the
                    // secret itself is never added as a parameter.
                    String password = PhoneNumberFormatter.hashPassword(nonce, user, secret);
                    String url = SIPProvider.getInstance().billingUrl.toString() + "/api/v2/updateDeviceInfo.jsp";
                    Future<Response<String>> future = Ion.with(AppContext.getInstance().context)
                            .load("GET", url)
                            .addQuery("user", user)
                            .addQuery("nonce", nonce)
                            .addQuery("password", password)
                            .addQuery("deviceModel", Build.MODEL)
                            .addQuery("deviceVendor", Build.MANUFACTURER)
                            .addQuery("imei", DeviceUtils.getImei(AppContext.getInstance().context))
                            .addQuery("osType", String.valueOf(14336)).addQuery("dialerVersion", "1.1.4")
                            .asString()
                            .withResponse();
                    // On this path this method never calls callback itself; the q0_2 set as the
                    // follow-up request's callback receives it.
                    q0_2 deviceInfoCallback = new q0_2(callback);
                    future.setCallback(deviceInfoCallback);
                } else {
                    // getInt throws when statusCode is absent, and the catch below turns that into
                    // onResult(e, false); only 0 counts as success, so a statusCode of 7 gives
                    // onResult(null, false).
                    int statusCode = object.getInt("statusCode");
                    Timber.i("statusCode: %s", Integer.valueOf(statusCode));
                    if (statusCode == 0) {
                        Timber.i("statusCode: %s", Integer.valueOf(statusCode));
                        callback.onResult(null, true);
                    } else {
                        callback.onResult(null, false);
                    }
                }
            } catch (Exception e) {
                Timber.w(e);
                callback.onResult(e, false);
            }
        } else {
            // Also reached when both exception and response are null, which gives onResult(null,
            // false).
            callback.onResult(exception, false);
        }
    }

    public NonceCallback(SessionHolder session, String user, String secret, ResultCallback callback) {
        this.session = session;
        this.user = user;
        this.secret = secret;
        this.callback = callback;
    }
}
