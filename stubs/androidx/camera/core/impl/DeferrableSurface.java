// Stand-in for CameraX's androidx.camera.core.impl.DeferrableSurface (CameraX is on no registry
// served here): a surface the camera writes into, counted while sessions use it and closed once.
// Shrunk member names as the app's camera code calls them: a() closes, c() and d() count uses.
package androidx.camera.core.impl;

import android.view.Surface;

public class DeferrableSurface {
    private final Object lock = new Object();
    private boolean closed;
    private int useCount;
    private final Surface surface;

    public DeferrableSurface() {
        this(null);
    }

    public DeferrableSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface e() {
        return surface;
    }

    /** Closes the surface; it is released once no session uses it any more. */
    public void a() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
            if (useCount == 0 && surface != null) {
                surface.release();
            }
        }
    }

    /** Counts one more user; a closed surface takes none. */
    public void c() throws SurfaceClosedException {
        synchronized (lock) {
            if (useCount == 0 && closed) {
                throw new SurfaceClosedException("Cannot begin use on a closed surface.", this);
            }
            useCount++;
        }
    }

    /** Counts one user less; the last one out of a closed surface releases it. */
    public void d() {
        synchronized (lock) {
            if (useCount == 0) {
                throw new IllegalStateException("Decrementing use count occurs more times than incrementing");
            }
            useCount--;
            if (useCount == 0 && closed && surface != null) {
                surface.release();
            }
        }
    }

    public static final class SurfaceClosedException extends Exception {
        public final DeferrableSurface a;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.a = surface;
        }
    }
}
