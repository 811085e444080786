package a0;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each capture event to every callback in the list, in order.
 */
public final class ComboCameraCaptureCallback extends CameraCaptureCallback {
    public final List<CameraCaptureCallback> a = new ArrayList<>();

    public ComboCameraCaptureCallback(List<CameraCaptureCallback> callbacks) {
        for (CameraCaptureCallback callback : callbacks) {
            // Nested combinations are flattened so each callback is called once per event.
            if (callback instanceof ComboCameraCaptureCallback) {
                a.addAll(((ComboCameraCaptureCallback) callback).a);
            } else {
                a.add(callback);
            }
        }
    }

    @Override
    public void a() {
        for (CameraCaptureCallback callback : a) {
            callback.a();
        }
    }

    @Override
    public void b(CameraCaptureResult result) {
        for (CameraCaptureCallback callback : a) {
            callback.b(result);
        }
    }

    @Override
    public void c(CameraCaptureFailure failure) {
        for (CameraCaptureCallback callback : a) {
            callback.c(failure);
        }
    }
}
