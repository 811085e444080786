package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a session processor's capture requests to the capture session a; b are the processor's
 * output surfaces, each with its output config id.
 */
public final class Camera2RequestProcessor {
    public final CaptureSession a;
    public final List<a0.SessionProcessorSurface> b;

    public Camera2RequestProcessor(CaptureSession captureSession, List<a0.SessionProcessorSurface> processorSurfaces) {
        this.a = captureSession;
        this.b = new ArrayList<>(processorSurfaces);
    }
}
