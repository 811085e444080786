package app.callerid;

import androidx.camera.core.a2_2;

import network.ResponseCallback;

import timber.log.Timber;

public class RemoveCallback implements ResponseCallback {
    public final ErrorCallback callback;

    public RemoveCallback(SessionCache sessionCache, ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    @Override
    // network.ResponseCallback
    public void onFailed(String str) {
        Timber.i(a2_2.b("remove onFailed ", str), new Object[0]);
        this.callback.onError(new Exception(str));
        Timber.i(str);
    }

    @Override
    // network.ResponseCallback
    public void onSuccess(String str) {
        Timber.i(a2_2.b("remove onSuccess ", str), new Object[0]);
        // Any "0" anywhere in the response text counts as success.
        if (str.contains("0")) {
            // Null means success to the callback.
            this.callback.onError(null);
        } else {
            this.callback.onError(new Exception("Unsuccessful"));
        }
    }
}
