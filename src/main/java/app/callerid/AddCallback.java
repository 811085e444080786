package app.callerid;

import androidx.camera.core.a2_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;

import network.ResponseCallback;

import org.json.JSONObject;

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
        // Success is a reply whose status is "0", as CallerIdCallback reads the same API's replies.
        String status = null;
        try {
            status = new JSONObject(str).getString("status");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("0".equals(status)) {
            this.callback.onError(null);
        } else {
            this.callback.onError(new Exception("Unsuccessful"));
        }
    }
}
