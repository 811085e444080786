/*
 * Moves a ProcessingCaptureSession from SESSION_INITIALIZED to ON_CAPTURE_SESSION_STARTED. It
 * gathers the session's surfaces as processor surfaces and wraps them, together with capture
 * session e, in a Camera2RequestProcessor. That processor is stored in h and passed to a_4.a. Any
 * session config held in g and any capture config held in l are then replayed.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class q2_2 implements androidx.arch.core.util.Function {
    public final ProcessingCaptureSession a;

    @Override
    public final Object apply(Object obj) {
        ProcessingCaptureSession processingCaptureSession = this.a;
        CaptureSession captureSession = processingCaptureSession.e;
        androidx.camera.core.impl.utils.b_2.s(processingCaptureSession.k == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED, "Invalid state state:" + processingCaptureSession.k);
        List<DeferrableSurface> surfaces = processingCaptureSession.i.b();
        ArrayList<a0.SessionProcessorSurface> processorSurfaces = new ArrayList<>();
        for (DeferrableSurface deferrableSurface : surfaces) {
            // Every surface from i.b() must be an a0.SessionProcessorSurface before the cast on the next line.
            androidx.camera.core.impl.utils.b_2.s(deferrableSurface instanceof a0.SessionProcessorSurface, "Surface must be SessionProcessorSurface");
            processorSurfaces.add((a0.SessionProcessorSurface) deferrableSurface);
        }
        Camera2RequestProcessor captureProcessor = new Camera2RequestProcessor(captureSession, processorSurfaces);
        processingCaptureSession.h = captureProcessor;
        processingCaptureSession.a_4.a(captureProcessor);
        // The state advances before the replays below, so f and d run with
        // ON_CAPTURE_SESSION_STARTED already set.
        processingCaptureSession.k = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED;
        SessionConfig sessionConfig = processingCaptureSession.g;
        if (sessionConfig != null) {
            processingCaptureSession.f(sessionConfig);
        }
        if (processingCaptureSession.l != null) {
            List pendingConfigs = Arrays.asList(new androidx.camera.core.impl.CaptureConfig[]{processingCaptureSession.l});
            // l is cleared before d runs, so a capture config that d stores back in l is kept
            // rather than wiped. The pending one is replayed exactly once.
            processingCaptureSession.l = null;
            processingCaptureSession.d(pendingConfigs);
        }
        return null;
    }

    public q2_2(ProcessingCaptureSession processingCaptureSession) {
        this.a = processingCaptureSession;
    }
}
