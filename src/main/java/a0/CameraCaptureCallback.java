package a0;

import androidx.camera.core.impl.CameraCaptureFailure;

/**
 * Capture events of one request: a() cancelled, b() completed with its result, c() failed.
 * Subclasses override the events they need.
 */
public abstract class CameraCaptureCallback {

    public void a() {
    }

    public void b(CameraCaptureResult result) {
    }

    public void c(CameraCaptureFailure failure) {
    }
}
