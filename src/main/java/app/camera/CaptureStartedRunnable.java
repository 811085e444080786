/*
 * Carries a session, request, surface and timestamp so they can be passed later, on whichever
 * thread runs it, to CaptureCallbackHelper.onCaptureBufferLost together with the wrapped capture
 * callback.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class CaptureStartedRunnable implements Runnable {
    public final AuthHelper.CaptureCallbackAdapter callback;
    public final CameraCaptureSession session;
    public final CaptureRequest request;
    public final Surface surface;
    /**
     * Passed through as given; this class does not interpret it.
     */
    public final long timestamp;

    public CaptureStartedRunnable(AuthHelper.CaptureCallbackAdapter captureCallback, CameraCaptureSession cameraCaptureSession, CaptureRequest captureRequest, Surface surface, long timestamp) {
        this.callback = captureCallback;
        this.session = cameraCaptureSession;
        this.request = captureRequest;
        this.surface = surface;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The call goes through the static helper rather than as a direct method call on the
        // wrapped callback.
        CaptureCallbackHelper.onCaptureBufferLost(this.callback.wrappedCallback, this.session, this.request, this.surface, this.timestamp);
    }
}
