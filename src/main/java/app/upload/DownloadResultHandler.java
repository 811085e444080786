/*
 * Result handler for one download request, holding the FileApiCallback, the destination file and
 * the request's header and parameter maps. Each callback builds a main-thread task around the
 * listener: an AsyncActionTask of type 0 for errors, a UiCallbackTask for progress, and a b0_2 of
 * type 1 carrying the URL for success.
 */
package app.upload;

import app.fileapi.callback.FileApiCallback;

import java.io.File;
import java.util.Map;

public class DownloadResultHandler extends ApiCallback {
    public final FileApiCallback listener;
    public final File file;
    public final Map headers;
    public final Map params;

    public DownloadResultHandler(String requestUrl, FileApiCallback listener, File file, String url, Map headers, Map params, int retryCount) {
        this.listener = listener;
        this.file = file;
        this.headers = headers;
        this.params = params;
    }

    @Override
    public void onError(Exception e) {
        UploadManager.FileSender self = null;
        self.pendingFiles.remove(file);
        self.mainHandler.post(new AsyncActionTask(listener, e, 0));
    }

    @Override
    public void onProgress(int progress) {
        UploadManager.FileSender sender = null;
        sender.mainHandler.post(new UiCallbackTask(listener, progress));
    }

    @Override
    public void onSuccess(String url) {
        UploadManager.FileSender self = null;

        self.pendingFiles.remove(file);
        self.mainHandler.post(new androidx.camera.core.b0_2(listener, url, 1));
    }
}
