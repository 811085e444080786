/*
 * Callback contract that reports whether a download succeeded or failed with an exception.
 */
package app.media.images;

public interface DownloadCallback {
    void onSuccess();

    void onFailure(Exception exception);
}
