/*
 * Wraps another ResponseCallback for a GSM forwarding request and reads the server's JSON reply
 * the same way in onSuccess and onFailed. An error_code of "0" stores state 4 under
 * gsm_forwarding_status_state_key and posts a runnable built from the raw result. Any other code,
 * or none, posts a runnable built from error_message, and a parse error posts one built from the
 * exception. Every outcome is handed to the main handler as a runnable carrying the wrapped
 * callback.
 */
package com.elvalio.itelmobiledialer.account;

import org.json.JSONObject;

import network.ResponseCallback;
import app.contactdb.MainHandler;
import app.core.AppPrefs;

public class GsmForwardingDefaultCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public GsmForwardingDefaultCallback(ResponseCallback callback){

        this.callback=callback;
    }
    @Override
    public void onFailed(String result) {
        // errorMessage stays null when the key is absent, so a non-zero code without a message
        // posts null.
        String errorMessage=null;
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.has("error_message")) {
                errorMessage = obj.getString("error_message");
            }
            String errorCode=null;
            if (obj.has("error_code")) {
                errorCode = obj.getString("error_code");
            }

            // "0".equals is null-safe, so a reply lacking error_code takes the else branch instead
            // of throwing.
            if("0".equals(errorCode))
            {
                // State 4 is written regardless of what was requested, whereas
                // GsmForwardingStatusCallback writes its own statusCode.
                AppPrefs.putInt("gsm_forwarding_status_state_key" , 4);
                MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.z2_2(callback, result, 4));
            }else {
                MainHandler.getInstance().mainHandler.post(new androidx.camera.core.z1_2(callback, errorMessage, 1));
            }

        }catch (Exception e){
            // Malformed JSON, which makes the JSONObject constructor throw JSONException, lands
            // here, and nothing is written to preferences.
            MainHandler.getInstance().mainHandler.post(new androidx.camera.core.x1_2(callback, e, 1));
        }
    }

    @Override
    public void onSuccess(String result) {
        // The parsing matches onFailed exactly, so the server's error_code, not which method was
        // called, decides the outcome.
        String errorMessage=null;
        try {
            JSONObject obj = new JSONObject(result);
            if (obj.has("error_message")) {
                errorMessage = obj.getString("error_message");
            }
            String errorCode=null;
            if (obj.has("error_code")) {
                errorCode = obj.getString("error_code");
            }

            if("0".equals(errorCode))
            {
                AppPrefs.putInt("gsm_forwarding_status_state_key" , 4);
                MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.z2_2(callback, result, 4));
            }else {
                MainHandler.getInstance().mainHandler.post(new androidx.camera.core.z1_2(callback, errorMessage, 1));
            }

        }catch (Exception e){
            MainHandler.getInstance().mainHandler.post(new androidx.camera.core.x1_2(callback, e, 1));
        }
    }
}
