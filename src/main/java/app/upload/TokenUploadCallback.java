/*
 * Continues an upload once a nonce has been fetched: it carries every upload argument captured
 * when the request was made and, when the nonce arrives, either reports failure through the main
 * thread or records the nonce and starts the upload through the HttpClient.
 */
package app.upload;

import android.os.Handler;
import android.os.Looper;

import com.elvalio.api.fileApi.FormDataType;

import network.ResponseCallback;

import java.util.HashMap;

public final class TokenUploadCallback implements NonceFetcher.NonceCallback {
    public final HttpClient uploader;
    public final ResponseCallback callback;
    public final String url;
    public final HashMap params;
    public final FormDataType dataType;
    public final HashMap files;
    public final int timeout;
    public final boolean retryEnabled;

    public TokenUploadCallback(HttpClient uploader, ResponseCallback callback, String url, HashMap params, FormDataType dataType, HashMap files, int timeout, boolean retryEnabled) {
        super();

        this.uploader = uploader;
        this.callback = callback;
        this.url = url;
        this.params = params;
        this.dataType = dataType;
        this.files = files;
        this.timeout = timeout;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void onNonce(String nonce) {
        ResponseCallback callback = this.callback;
        String url = this.url;
        HashMap params = this.params;
        FormDataType dataType = this.dataType;
        HashMap files = this.files;
        int timeout = this.timeout;
        boolean retryEnabled = this.retryEnabled;

        if (nonce == null) {
            // Without a nonce the upload never starts; UiActionRunnable's action 0 calls onFailed
            // on the callback from the main thread.
            new Handler(Looper.getMainLooper()).post(new UiActionRunnable(callback, 0));
            return;
        }
        // Stored in a static field before the upload, so the value is shared by all HttpClient
        // instances and the latest fetch wins.
        HttpClient.lastNonce = nonce;

        // The null argument sits between files and callback; all other captured values are passed
        // on unchanged.
        uploader.uploadWithNonce(url, params, dataType, files, null, callback, timeout, retryEnabled);
    }
}
