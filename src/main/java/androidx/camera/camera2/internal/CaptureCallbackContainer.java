package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

import java.util.Objects;

public final class CaptureCallbackContainer extends a0.CameraCaptureCallback {
    public final CameraCaptureSession.CaptureCallback a;

    /**
     * The null check fails at construction rather than later, when a is added to the callback list
     * in CaptureCallbackConverter.
     */
    public CaptureCallbackContainer(CameraCaptureSession.CaptureCallback captureCallback) {
        Objects.requireNonNull(captureCallback, "captureCallback is null");
        this.a = captureCallback;
    }
}
