package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;

import java.util.Objects;

public final class t0_2 implements AsyncFunction {
    public final p0_2.c_2 a;
    public final int b;
    public t0_2(p0_2.c_2 session, int mode) {
        this.a = session;
        this.b = mode;
    }

    @Override
    public final ListenableFuture apply(Object result) {
        p0_2.c_2 session = this.a;
        int mode = this.b;
        TotalCaptureResult captureResult = (TotalCaptureResult) result;
        Objects.requireNonNull(session);
        // When p0_2.a holds for this mode and result, session.f changes, which is the timeout s0_2
        // later uses for the repeating wait.
        if (p0_2.a(mode, captureResult)) {
            session.f = p0_2.c_2.j;
        }
        return session.h.a(captureResult);
    }
}
