package androidx.camera.camera2.internal;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Ends a focus or exposure trigger's future (b) when its capture request completes, fails or is cancelled. */
public final class k2_2 extends a0.CameraCaptureCallback {
    public final FocusMeteringControl a;
    public final CallbackToFutureAdapter.Completer b;

    public k2_2(FocusMeteringControl control, CallbackToFutureAdapter.Completer completer) {
        this.a = control;
        this.b = completer;
    }

    @Override
    public void a() {
        if (b != null) {
            b.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }

    @Override
    public void b(a0.CameraCaptureResult result) {
        if (b != null) {
            b.set(result);
        }
    }

    @Override
    public void c(CameraCaptureFailure failure) {
        if (b != null) {
            b.setException(new IllegalStateException("Capture request failed with reason " + failure.a));
        }
    }
}
