package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;

import java.util.List;

public final class CaptureCallbackConverter {
    /**
     * Adds one entry to the list for the callback, or one for each callback a combined callback holds.
     */
    public static void a(a0.CameraCaptureCallback callback, List<CameraCaptureSession.CaptureCallback> list) {
        if (callback instanceof a0.ComboCameraCaptureCallback) {
            for (a0.CameraCaptureCallback contained : ((a0.ComboCameraCaptureCallback) callback).a) {
                a(contained, list);
            }
            return;
        }
        // A CaptureCallbackContainer is unwrapped so its own callback is added. Any other type is wrapped in CaptureCallbackAdapter.
        if (callback instanceof CaptureCallbackContainer) {
            list.add(((CaptureCallbackContainer) callback).a);
        } else {
            list.add(new CaptureCallbackAdapter(callback));
        }
    }
}
