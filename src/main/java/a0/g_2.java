package a0;

import androidx.camera.core.impl.CameraCaptureFailure;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each capture event to every callback in the list, in order.
 */
public final class g_2 extends f_2 {
    public final List<f_2> a = new ArrayList<>();

    public g_2(List<f_2> callbacks) {
        for (f_2 callback : callbacks) {
            // Nested combinations are flattened so each callback is called once per event.
            if (callback instanceof g_2) {
                a.addAll(((g_2) callback).a);
            } else {
                a.add(callback);
            }
        }
    }

    @Override
    public void a() {
        for (f_2 callback : a) {
            callback.a();
        }
    }

    @Override
    public void b(h_2 result) {
        for (f_2 callback : a) {
            callback.b(result);
        }
    }

    @Override
    public void c(CameraCaptureFailure failure) {
        for (f_2 callback : a) {
            callback.c(failure);
        }
    }
}
