// Stand-in for CameraX's androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
// (CameraX is on no registry served here): a camera access failure with its reason, the
// platform's CameraAccessException reasons plus 10001 (camera unavailable: do not disturb) and
// 10002 (camera characteristics unavailable).
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraAccessException;

public class CameraAccessExceptionCompat extends Exception {
    private final int reason;
    private final CameraAccessException platformException;

    public CameraAccessExceptionCompat(int reason, Throwable cause) {
        super(cause);
        this.reason = reason;
        this.platformException = cause instanceof CameraAccessException ? (CameraAccessException) cause : null;
    }

    public CameraAccessExceptionCompat(int reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
        this.platformException = cause instanceof CameraAccessException ? (CameraAccessException) cause : null;
    }

    public final int getReason() {
        return reason;
    }

    /** Wraps the platform's exception, keeping its reason. */
    public static CameraAccessExceptionCompat toCameraAccessExceptionCompat(CameraAccessException e) {
        return new CameraAccessExceptionCompat(e.getReason(), e.getMessage(), e);
    }
}
