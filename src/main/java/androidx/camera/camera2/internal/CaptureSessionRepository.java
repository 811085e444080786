package androidx.camera.camera2.internal;

import java.util.LinkedHashSet;
import java.util.Set;

/** The capture sessions of a camera: c those being created or open, d those closing; b guards both. */
public final class CaptureSessionRepository {
    public final Object b = new Object();
    public final Set<SynchronizedCaptureSessionBaseImpl> c = new LinkedHashSet<>();
    public final Set<SynchronizedCaptureSessionBaseImpl> d = new LinkedHashSet<>();
}
