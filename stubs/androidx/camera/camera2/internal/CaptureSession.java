// Stand-in for CameraX's androidx.camera.camera2.internal.CaptureSession (CameraX is on no
// registry served here): keeps the session config and the capture configs handed to it and moves
// through its states; no camera device is opened, so nothing is captured. Shrunk member names as
// the app's camera code uses them (a the lock, l the state, j the configured surfaces, k the
// surfaces in use).
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CaptureSession implements CaptureSessionInterface {
    public enum State {
        UNINITIALIZED,
        INITIALIZED,
        GET_SURFACE,
        OPENING,
        OPENED,
        CLOSED,
        RELEASING,
        RELEASED
    }

    public final Object a = new Object();
    public volatile State l = State.INITIALIZED;
    public final Map<DeferrableSurface, Surface> j = new HashMap<>();
    public List<DeferrableSurface> k = Collections.emptyList();
    /** The opener of the session (handed to g()) and the camera event callbacks of its config. */
    public SynchronizedCaptureSessionOpener e;
    public cameraoptions.EventCallbacks i;
    /** Completes once the session is released (s1_2 sets it, once). */
    public androidx.concurrent.futures.CallbackToFutureAdapter.Completer n;
    /** Moves the session's state with the platform session's events (opened, failed, closed). */
    public final SynchronizedCaptureSession.a d = new SynchronizedCaptureSession.a() {
        @Override
        public void p(SynchronizedCaptureSession session) {
            synchronized (a) {
                l = State.OPENED;
            }
        }

        @Override
        public void o(SynchronizedCaptureSession session) {
            synchronized (a) {
                l = State.CLOSED;
            }
        }

        @Override
        public void n(SynchronizedCaptureSession session) {
            synchronized (a) {
                l = State.RELEASED;
            }
        }
    };
    public SessionConfig g;
    private SessionConfig repeating;
    private final List<CaptureConfig> captureConfigs = new ArrayList<>();

    @Override
    public void close() {
        synchronized (a) {
            captureConfigs.clear();
            l = State.CLOSED;
            g = null;
            repeating = null;
        }
    }

    @Override
    public SessionConfig e() {
        synchronized (a) {
            return g;
        }
    }

    @Override
    public List<CaptureConfig> c() {
        synchronized (a) {
            return Collections.unmodifiableList(new ArrayList<>(captureConfigs));
        }
    }

    @Override
    public ListenableFuture<Void> g(SessionConfig config, CameraDevice cameraDevice, SynchronizedCaptureSessionOpener opener) {
        synchronized (a) {
            if (l != State.INITIALIZED) {
                return Futures.immediateFailedFuture(new IllegalStateException("open() should not allow the state: " + l));
            }
            if (cameraDevice == null) {
                return Futures.immediateFailedFuture(new IllegalStateException("No camera device to open a session on"));
            }
            g = config;
            e = opener;
            k = config.b();
            l = State.OPENED;
            return Futures.immediateFuture(null);
        }
    }

    @Override
    public ListenableFuture<Void> b(boolean abortInFlightCaptures) {
        synchronized (a) {
            l = State.RELEASED;
            captureConfigs.clear();
            if (n != null) {
                n.set(null);
                n = null;
            }
            return Futures.immediateFuture(null);
        }
    }

    /** Cancels the captures not yet sent. */
    @Override
    public void a() {
        synchronized (a) {
            captureConfigs.clear();
        }
    }

    @Override
    public void f(SessionConfig config) {
        synchronized (a) {
            g = config;
            if (l == State.OPENED) {
                l(config);
            }
        }
    }

    /** Makes config the session's repeating request (r1_2 renews it when a sequence ends). */
    public void l(SessionConfig config) {
        synchronized (a) {
            repeating = config;
        }
    }

    @Override
    public void d(List<CaptureConfig> list) {
        synchronized (a) {
            captureConfigs.addAll(list);
        }
    }
}
