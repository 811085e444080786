/*
 * Pass-through callback that logs each response or failure reason with a fixed tag and then
 * forwards it unchanged to the wrapped callback. ProfileApi.sendProfileUpdate wraps its caller's
 * callback in it.
 */
package app.account;

import network.ResponseCallback;

import timber.log.Timber;

public class LoggingUpdateCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public LoggingUpdateCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(String reason) {
        Timber.i("sendRequestToUpdateProfileData onFailed " + reason);
        callback.onFailed(reason);
    }

    @Override
    public void onSuccess(String response) {
        Timber.i("sendRequestToUpdateProfileData onSuccess " + response);
        callback.onSuccess(response);
    }
}
