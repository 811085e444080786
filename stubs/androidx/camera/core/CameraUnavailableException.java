// Stand-in for CameraX's androidx.camera.core.CameraUnavailableException (CameraX is on no
// registry served here): a camera that can't be used, with the reason code.
package androidx.camera.core;

public class CameraUnavailableException extends Exception {
    private final int reason;

    public CameraUnavailableException(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
    }

    public int getReason() {
        return reason;
    }
}
