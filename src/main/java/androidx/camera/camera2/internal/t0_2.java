package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;

import java.util.Objects;

public final class t0_2 implements AsyncFunction {
    public final Camera2CapturePipeline.c_2 a;
    public final int b;
    public t0_2(Camera2CapturePipeline.c_2 session, int mode) {
        this.a = session;
        this.b = mode;
    }

    @Override
    public final ListenableFuture apply(Object result) {
        Camera2CapturePipeline.c_2 session = this.a;
        int mode = this.b;
        TotalCaptureResult captureResult = (TotalCaptureResult) result;
        Objects.requireNonNull(session);
        // When Camera2CapturePipeline.a holds for this mode and result, session.f changes, which is the timeout s0_2
        // later uses for the repeating wait.
        if (Camera2CapturePipeline.a(mode, captureResult)) {
            session.f = Camera2CapturePipeline.c_2.j;
        }
        return session.h.a(captureResult);
    }
}
