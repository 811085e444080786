/*
 * Decides whether still capture must wait on repeating requests. True registers a wait condition
 * on session.c.b.a that uses the session's timeout f, which t0_2 may have changed earlier, and
 * returns that condition's future. False returns an already completed null future, so the chain
 * goes on at once, and a null input fails on unboxing.
 */
package androidx.camera.camera2.internal;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;

import java.util.Objects;

public final class s0_2 implements AsyncFunction {
    public final Camera2CapturePipeline.c_2 a;
    public s0_2(Camera2CapturePipeline.c_2 session) {
        this.a = session;
    }

    @Override
    public final ListenableFuture apply(Object triggerCanceled) {
        Camera2CapturePipeline.c_2 session = this.a;
        Boolean shouldWaitForRepeating = (Boolean) triggerCanceled;
        Objects.requireNonNull(session);
        if (shouldWaitForRepeating) {
            long repeatingTimeout = session.f;
            Camera2CapturePipeline.e_2 waitCondition = new Camera2CapturePipeline.e_2(
                    repeatingTimeout,
                    new q0_2(session));
            session.c.b.a.add(waitCondition);
            return waitCondition.b;
        } else {
            return Futures.immediateFuture(null);
        }
    }
}
