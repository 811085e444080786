/*
 * Carries an upload's parsed status and raw response to the main thread, where run reports the
 * result to a DownloadCallback. Status 0 calls onSuccess, and any other status calls onFailure
 * with an Exception whose message ends with the response. For example, status 2 with {"status":2}
 * gives "Upload error with response :{"status":2}".
 */
package app.account;

import app.media.images.DownloadCallback;

public final class UploadResultRunnable implements Runnable {

    public final int status;

    public final DownloadCallback listener;

    public final String response;

    public UploadResultRunnable(int status, DownloadCallback listener, String response) {
        this.status = status;
        this.listener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        int status = this.status;
        DownloadCallback listener = this.listener;
        String response = this.response;
        if (status == 0) {
            listener.onSuccess();
            return;
        }
        listener.onFailure(new Exception("Upload error with response :" + response));
    }
}
