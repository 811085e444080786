package common;

import android.hardware.camera2.CameraCaptureSession;

/** The platform capture session behind a synchronized session (a). */
public final class SessionHandle {
    public final CameraCaptureSession a;

    public SessionHandle(CameraCaptureSession session) {
        this.a = session;
    }
}
