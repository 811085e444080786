package app.account;

import androidx.camera.core.a2_2;

import app.auth.ResultCallback;
import network.ResponseCallback;
import timber.log.Timber;

public class ChangePasswordCallback implements ResponseCallback {
    public final ResultCallback callback;

    public ChangePasswordCallback(CredentialHolder credentials, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed(String str) {
        Timber.i(a2_2.b("changePasswordRequestWithNonce onFailed ", str));
        callback.onResult(null, false);
    }

    @Override
    public void onSuccess(String str) {
        Timber.i(a2_2.b("changePasswordRequestWithNonce onSuccess ", str));
        callback.onResult(null, true);
    }
}
