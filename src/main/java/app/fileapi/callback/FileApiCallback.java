/*
 * Listener for file API work: error, integer progress, string result.
 */
package app.fileapi.callback;

import com.elvalio.api.fileApi.FileApiError;

public interface FileApiCallback {
    void onError(FileApiError error);

    void onProgress(int progress);

    void onComplete(String result);
}
