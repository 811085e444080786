/*
 * Converts Ion transfer progress into a percentage for an ApiCallback, passing the raw byte count
 * when the total is unknown.
 */
package app.upload;

import timber.log.Timber;

public final class UploadProgressListener implements com.koushikdutta.ion.ProgressCallback {
    public final ApiCallback callback;

    public UploadProgressListener(ApiCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
	public final void onProgress(final long n, final long n2) {
        final ApiCallback callback = this.callback;
        try {
            int n3;
            if (n2 != -1L) {
                // 512 of 2048 bytes gives 512*100/2048 = 25; the multiplication is done in long
                // before the cast. A total of 0 throws ArithmeticException, which the catch below
                // logs.
                n3 = (int) (n * 100L / n2);
                callback.onProgress(n3);
            } else {
                // With a total of -1 the raw count is passed on, cast to int, and 0 is logged as
                // the progress.
                callback.onProgress((int) n);
                n3 = 0;
            }
            if (UploadManager.debugEnabled) {
                Timber.tag("IonRequest").d("Total: " + n2 + " Uploaded: " + n + " Progress: " + n3);
            }
        } catch (Exception ex) {
            Timber.tag("IonRequest").e((Throwable)ex, "Exception");

        }
    }
}
