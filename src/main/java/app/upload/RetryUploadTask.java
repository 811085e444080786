/*
 * Runnable that carries one upload's URL, form parameters, files, headers, listener and retry
 * flag, and when run passes the URL, parameters, files, listener and retry flag to the shared
 * upload worker as try zero.
 */
package app.upload;

import app.fileapi.callback.FileApiStringCallback;

import java.io.File;
import java.util.Map;

    public final class RetryUploadTask implements Runnable {
        public final String url;
        public final Map<String, String> params;
        public final Map<String, File> files;
        public final Map<String, String> headers;
        public final FileApiStringCallback listener;
        public final boolean retryOnFailure;

        @Override
        public final void run() {
            // Runs on the single upload executor thread, where uploadFile may block until the
            // previous upload's callback clears the in-progress flag.
            UploadManager.UploadWorker.uploadFile(url, params, files, listener, 0, retryOnFailure);
        }

        public RetryUploadTask(String url,
                               Map<String, String> params,
                               Map<String, File> files,
                               Map<String, String> headers,
                               FileApiStringCallback listener,
                               boolean retryOnFailure) {
            this.url = url;
            this.params = params;
            this.files = files;
            this.headers = headers;
            this.listener = listener;
            this.retryOnFailure = retryOnFailure;
        }
    }
