package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;

public final class CaptureCallbackConverter {
    /**
     * Adds exactly one entry to the list, unless an exception is thrown.
     */
    public static void a(a0.CameraCaptureCallback callback, List<CameraCaptureSession.CaptureCallback> list) {
        if (callback instanceof a0.ComboCameraCaptureCallback) {
            // Combined callbacks are not supported here.
            throw null;
        }
        // A CaptureCallbackContainer is unwrapped so its own callback is added. Any other type is wrapped in CaptureCallbackAdapter.
        if (callback instanceof CaptureCallbackContainer) {
            list.add(((CaptureCallbackContainer) callback).a);
        } else {
            list.add(new CaptureCallbackAdapter(callback));
        }
    }
}
