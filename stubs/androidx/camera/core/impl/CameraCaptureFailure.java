// Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureFailure (on no registry served
// here): the reason a capture request failed, as the capture callbacks pass it on.
package androidx.camera.core.impl;

public class CameraCaptureFailure {
    public enum Reason {
        ERROR
    }

    public final Reason a;

    public CameraCaptureFailure(Reason reason) {
        this.a = reason;
    }
}
