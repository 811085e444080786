package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

/** The session capture callback used when a use case sets none: it reacts to no event. */
public final class l0_2 extends CameraCaptureSession.CaptureCallback {
}
