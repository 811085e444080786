package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

/**
 * Hands the contact name found for a top-up number to its row, on the main thread.
 */
public final class DeferredActionRunnable implements Runnable {
    public final String name;
    public final TopUpLogReportActivity.ContactNameCallback callback;
    public final String number;

    public DeferredActionRunnable(String name, TopUpLogReportActivity.ContactNameCallback callback, String number) {
        this.name = name;
        this.callback = callback;
        this.number = number;
    }

    @Override
    public void run() {
        callback.onNameFound(name, number);
    }
}
