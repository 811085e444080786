/*
 * Carries one capture-completed event (session, request and total result) so it can be delivered
 * later, on whichever thread runs it, by calling the wrapped capture callback's onCaptureCompleted
 * with the same three values.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCompletedRunnable implements Runnable {
    public final AuthHelper.CaptureCallbackAdapter callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final TotalCaptureResult result;

    public CaptureCompletedRunnable(AuthHelper.CaptureCallbackAdapter captureCallback, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, TotalCaptureResult totalCaptureResult) {
        this.callback = captureCallback;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.result = totalCaptureResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The three values go to the wrapped callback unchanged and in the order they were given.
        this.callback.wrappedCallback.onCaptureCompleted(this.session, this.request, this.result);
    }
}
