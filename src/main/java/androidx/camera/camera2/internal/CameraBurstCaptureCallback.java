package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

/** Capture sequence events of a session. */
public final class CameraBurstCaptureCallback {
    /** Told when a capture sequence ends (b): its id, and whether it was aborted. */
    public interface a {
        void b(CameraCaptureSession session, int sequenceId, boolean aborted);
    }
}
