package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

/**
 * onCaptureBufferLost exists from API 24 only; older devices never report it.
 */
public final class CaptureCallbackHelper {

    public static void onCaptureBufferLost(CameraCaptureSession.CaptureCallback callback, CameraCaptureSession session,
                                           CaptureRequest request, Surface surface, long frameNumber) {
        callback.onCaptureBufferLost(session, request, surface, frameNumber);
    }
}
