package app.camera;

import com.elvalio.api.fileApi.FileApiError;

import app.media.images.DownloadCallback;

import timber.log.Timber;

/**
 * Hands a failed profile upload to its DownloadCallback on the main thread. source tells the
 * uploads apart in the log: 1 a typed upload (NID images), 2 the profile picture.
 */
public final class FileErrorRunnable implements Runnable {
    public final DownloadCallback callback;
    public final FileApiError error;
    public final int source;

    public FileErrorRunnable(DownloadCallback callback, FileApiError error, int source) {
        this.callback = callback;
        this.error = error;
        this.source = source;
    }

    @Override
    public final void run() {
        Timber.i("upload %d failed: %s", source, error == null ? null : error.getMessage());
        callback.onFailure(error);
    }
}
