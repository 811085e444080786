package app.callerid;

import androidx.camera.core.a2_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;

import network.ResponseCallback;

import timber.log.Timber;

public class AddCallback implements ResponseCallback {
    public final ErrorCallback callback;

    public AddCallback(SessionCache sessionCache, ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    @Override
    // network.ResponseCallback
    public void onFailed(String str) {
        Timber.i(a2_2.b("add onFailed s ", str), new Object[0]);
        // Every failure reaches the callback, so the caller ends its wait.
        this.callback.onError(new Exception(f1_2.h(R.string.unsuccessful)));
        Timber.i(str);
    }

    @Override
    // network.ResponseCallback
    public void onSuccess(String str) {
        Timber.i(a2_2.b("add onSuccess s ", str), new Object[0]);
        // Any "0" anywhere in the response text counts as success, not just a status field.
        if (str.contains("0")) {
            this.callback.onError(null);
        } else {
            this.callback.onError(new Exception("Unsuccessful"));
        }
    }
}
