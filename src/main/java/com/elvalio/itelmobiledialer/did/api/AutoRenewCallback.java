package com.elvalio.itelmobiledialer.did.api;

import network.ResponseCallback;

import timber.log.Timber;

/**
 * Logs the outcome of an auto-renew request and passes the response or failure message unchanged
 * to the wrapped callback, so callers see the same success and failure flow as with a plain
 * ResponseCallback.
 */
public final class AutoRenewCallback implements ResponseCallback {

    public final ResponseCallback callback;

    public AutoRenewCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("autoRenew onSuccess " + response);
        this.callback.onSuccess(response);
    }

    @Override
    public void onFailed(String message) {
        Timber.d("autoRenew onFailed " + message);
        this.callback.onFailed(message);
    }
}
