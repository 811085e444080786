/*
 * Same three callback methods as FileApiCallback, under a separate interface type.
 */
package app.fileapi.callback;

import com.elvalio.api.fileApi.FileApiError;

public interface FileApiStringCallback {
    void onComplete(String result);

    void onProgress(int progress);

    void onError(FileApiError error);
}
