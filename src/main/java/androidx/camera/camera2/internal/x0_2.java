/*
 * Turns capture callback events into the outcome of one future. Completion sets the future to
 * null, cancellation fails it with an ImageCaptureException using code 3, and a failure fails it
 * with code 2.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;


/** Completes the capture request's future when the capture finishes, fails or is cancelled. */
public class x0_2 extends a0.CameraCaptureCallback {
    public final CallbackToFutureAdapter.Completer a;

    public x0_2(Camera2CapturePipeline.c_2 owner, CallbackToFutureAdapter.Completer completer) {
        this.a = completer;
    }

    @Override
    public void a() {
        this.a.setException(new ImageCaptureException(3, "Capture request is cancelled because camera is closed", null));
    }

    @Override
    public void b(a0.CameraCaptureResult result) {
        this.a.set(null);
    }

    @Override
    public void c(CameraCaptureFailure cameraCaptureFailure) {
        // The failure's field a is appended to the text, so a value of 1 reads "Capture request
        // failed with reason 1".
        String message = android.support.v4.media.e_2.f("Capture request failed with reason ").append(cameraCaptureFailure.a).toString();
        this.a.setException(new ImageCaptureException(2, message, null));
    }
}
