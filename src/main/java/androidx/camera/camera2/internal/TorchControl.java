package androidx.camera.camera2.internal;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

/**
 * The torch of a camera: a() turns it on or off for the camera control b, on executor d (l3_2);
 * e tells the torch state (1 on, 0 off). A camera without a flash unit (c false) refuses.
 */
public final class TorchControl {
    public final Camera2CameraControlImpl b;
    public final boolean c;
    public final Executor d;
    public final MutableLiveData<Integer> e = new MutableLiveData<>(0);
    private CallbackToFutureAdapter.Completer<Void> pending;

    public TorchControl(Camera2CameraControlImpl cameraControl, boolean hasFlashUnit, Executor executor) {
        this.b = cameraControl;
        this.c = hasFlashUnit;
        this.d = executor;
    }

    public void a(CallbackToFutureAdapter.Completer<Void> completer, boolean enabled) {
        if (!c) {
            if (completer != null) {
                completer.setException(new IllegalStateException("No flash unit"));
            }
            return;
        }
        if (!b.z) {
            if (completer != null) {
                completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
            }
            return;
        }
        if (pending != null) {
            pending.setException(new CameraControl.OperationCanceledException("There is a new enableTorch being set"));
        }
        e.postValue(enabled ? 1 : 0);
        pending = null;
        if (completer != null) {
            completer.set(null);
        }
    }
}
