/*
 * Turns one download call into an ApiRequest and starts it through IonRequests. The path is
 * appended to UploadManager.baseUrl, auth parameters are added to the caller's header map, and the
 * FileApiCallback is wrapped in a DownloadResultHandler that becomes the request callback.
 */
package app.upload;

import app.fileapi.callback.FileApiCallback;

import java.io.File;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.elvalio.api.fileApi.types.RequestType;

public final class FileDownloadTask implements Runnable {
    public final String url;
    public final File file;
    public final Map headers;
    public final Map params;
    public final FileApiCallback listener;

    public FileDownloadTask(String url, File file, Map headers, Map params, FileApiCallback listener) {
        this.url = url;
        this.file = file;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String url = this.url;
        File file = this.file;
        Map headers = this.headers;
        Map params = this.params;
        FileApiCallback listener = this.listener;

        UploadManager.FileSender self = null;

        CopyOnWriteArrayList<File> pendingFiles = self.pendingFiles;

        if (pendingFiles.contains(file)) {
            return;
        }

        pendingFiles.add(file);

        // url holds a path that is appended directly to UploadManager.baseUrl.
        String requestUrl = UploadManager.baseUrl + url;
        try {
            // Waits half a second before building the request; a failed sleep is only printed.
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The shared nonce is cleared before addAuthParams runs on the headers.
        UploadManager.nonce = "";

        UploadManager.addAuthParams(headers);

        DownloadResultHandler resultHandler = new DownloadResultHandler(requestUrl, listener, file, url, headers, params, 0);
        ApiRequest request = new ApiRequest();
        request.requestType = RequestType.DOWNLOAD;
        request.formData = headers;
        // The same headers map becomes formData, and the file is the download target with no
        // upload files.
        request.downloadDestination = file;
        request.uploadFiles = null;
        request.url = requestUrl;
        request.callback = resultHandler;
        // Retrying is off and the attempt counter starts at 0.
        request.retryOnFailure = false;
        IonRequests.downloadFileWithRetry(request, 0);

    }
}
