/*
 * Logs a failed open of the processing capture session and closes it; a successful open needs no
 * action.
 */
package androidx.camera.camera2.internal;

import com.google.common.util.concurrent.FutureCallback;

public class r2_2 implements FutureCallback<Void> {
    public final ProcessingCaptureSession a;

    public r2_2(ProcessingCaptureSession session) {
        this.a = session;
    }

    @Override
    public void onSuccess(Void unused) {
        //Not Implemented
    }

    @Override
    public void onFailure(Throwable t) {

        androidx.camera.core.Logger.c(
                "ProcessingCaptureSession",
                "open session failed ",
                t);
        // Runs after the log, so the throwable is recorded even if close itself fails.
        a.close();
    }
}
