/*
 * Handles the reply to a nonce request for recharge history. It takes the nonce from either a JSON
 * array or a nonce= text reply. It then builds a history request for the signed-in user covering
 * time 0 up to now, of type BOTH. That request goes to the recharge history path with the same
 * wrapped callback, which then receives the history reply.
 */
package app.account;

import androidx.camera.camera2.internal.s2_2;

import app.account2.UserSession;
import app.chat.AudioActivityDetector;
import app.upload.HttpClient;

import network.ResponseCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Reads the nonce from the response and then sends the history request.
 */
public class RechargeCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public RechargeCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * Failures are logged and passed on to the wrapped callback.
     */
    @Override
    public void onFailed(String reason) {
        Timber.e("error recharging :" + reason);
        if (callback != null) {
            callback.onFailed(reason);
        }
    }

    @Override
    public void onSuccess(String response) {
        // The reply is parsed once only to pick a branch; a JSON object, as opposed to an array,
        // counts as non-JSON here and goes to the text search.
        boolean isJson = true;
        try {
            new JSONArray(response);
        } catch (JSONException e) {
            e.printStackTrace();
            isJson = false;
        }

        String nonce = null;

        if (isJson) {
            try {
                JSONArray rArray = new JSONArray(response);
                // Only the first array element is read; an empty array throws, is caught, and
                // leaves nonce null.
                JSONObject jsonObject = rArray.getJSONObject(0);
                if (jsonObject.has("nonce"))
                    nonce = jsonObject.getString("nonce");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (response.contains("nonce=")) {
                // Everything after nonce= is taken and trimmed, e.g. "ok nonce=ab12 \n" gives
                // "ab12".
                int loc = response.indexOf("nonce=") + 6;
                nonce = response.substring(loc);
                nonce = nonce.trim();
            }
        }

        final ResponseCallback rechargeCallback = callback;
        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        // The request is still built and sent when no nonce was found, with nonce null at this
        // point.
        s2_2.e(nonce, UserSession.getUsername(), params, "password", "nonce", nonce);
        params.put("fromTime", "0");
        // toTime and currentTime come from two separate clock reads, so they can differ by a
        // millisecond.
        params.put("toTime", "" + System.currentTimeMillis());
        params.put("currentTime", "" + System.currentTimeMillis());
        params.put("requestType", "BOTH");
        HttpClient.getInstance().sendRequest(AudioActivityDetector.rechargeHistoryPath, params, rechargeCallback, false);
    }
}
