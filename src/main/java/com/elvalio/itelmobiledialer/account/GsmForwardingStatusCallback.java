/*
 * Wraps a ResponseCallback for a request that sets a GSM forwarding status, and on an error_code
 * of "0" saves the requested statusCode under gsm_forwarding_status_state_key before passing the
 * raw result on. onSuccess and onFailed parse the reply the same way and differ only in which
 * runnable types carry a non-zero code's error_message or a parse exception. All outcomes are
 * posted to the main handler, so the preference write is done before any posted runnable runs.
 */
package com.elvalio.itelmobiledialer.account;

import org.json.JSONObject;

import network.ResponseCallback;
import app.contactdb.MainHandler;
import app.core.AppPrefs;
import app.upload.CallbackRunnable;

public class GsmForwardingStatusCallback implements ResponseCallback {

    public final ResponseCallback callback;
    public final int statusCode;

    /**
     * statusCode is the value persisted when the reply succeeds; it is stored as given, with no
     * range check.
     */
    public GsmForwardingStatusCallback(int statusCode, ResponseCallback callback){
        this.statusCode=statusCode;
        this.callback=callback;
    }
    @Override
    public void onFailed(String result) {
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

            // For example, with statusCode 2, the reply {"error_code":"0"} stores 2 and posts the
            // result, while {"error_code":"5","error_message":"x"} stores nothing and posts a
            // runnable built from "x".
            if("0".equals(errorCode))
            {
                AppPrefs.putInt("gsm_forwarding_status_state_key",statusCode);
                MainHandler.getInstance().mainHandler.post(new CallbackRunnable(callback, result, 1));
            }else {
                MainHandler.getInstance().mainHandler.post(new androidx.camera.core.z1_2(callback, errorMessage, 1));
            }

        }catch (Exception e){
            MainHandler.getInstance().mainHandler.post(new androidx.camera.core.x1_2(callback, e, 1));
        }
    }

    @Override
    public void onSuccess(String result) {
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
                AppPrefs.putInt("gsm_forwarding_status_state_key",statusCode);
                MainHandler.getInstance().mainHandler.post(new CallbackRunnable(callback, result, 1));
            }else {
                MainHandler.getInstance().mainHandler.post(new androidx.camera.core.y1_2(callback, errorMessage, 3));
            }

        }catch (Exception e){
            MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.a3_2(callback, e, 2));
        }
    }
}
