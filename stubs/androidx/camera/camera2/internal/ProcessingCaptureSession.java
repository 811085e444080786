// Stand-in for CameraX's androidx.camera.camera2.internal.ProcessingCaptureSession (CameraX is on
// no registry served here): a capture session whose frames go through a vendor session processor.
// It keeps what it is handed (session config g, capture configs l) until the processor's session
// has started (q2_2), and passes them to the capture session e. Shrunk member names as the app's
// code uses them; r lists the surfaces all such sessions hold.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraDevice;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProcessingCaptureSession implements CaptureSessionInterface {
    public enum ProcessorState {
        UNINITIALIZED,
        SESSION_INITIALIZED,
        ON_CAPTURE_SESSION_STARTED,
        ON_CAPTURE_SESSION_ENDED,
        CLOSED
    }

    /** The session processor: told when its capture session has started, with the request processor for it. */
    public interface b {
        void a(Camera2RequestProcessor requestProcessor);
    }

    public static final List<DeferrableSurface> r = new ArrayList<>();

    public final b a_4;
    public final CaptureSession e;
    public List<DeferrableSurface> f = new ArrayList<>();
    public SessionConfig g;
    public Camera2RequestProcessor h;
    public SessionConfig i;
    public volatile ProcessorState k = ProcessorState.UNINITIALIZED;
    public CaptureConfig l;

    public ProcessingCaptureSession(b sessionProcessor, CaptureSession captureSession) {
        this.a_4 = sessionProcessor;
        this.e = captureSession;
    }

    @Override
    public void close() {
        k = ProcessorState.CLOSED;
        e.close();
        synchronized (r) {
            r.removeAll(f);
        }
    }

    @Override
    public SessionConfig e() {
        return g;
    }

    @Override
    public List<CaptureConfig> c() {
        return l == null ? Collections.<CaptureConfig>emptyList() : Collections.singletonList(l);
    }

    @Override
    public ListenableFuture<Void> g(SessionConfig sessionConfig, CameraDevice cameraDevice, SynchronizedCaptureSessionOpener opener) {
        if (k != ProcessorState.UNINITIALIZED) {
            return Futures.immediateFailedFuture(new IllegalStateException("Invalid state state:" + k));
        }
        i = sessionConfig;
        f = new ArrayList<>(sessionConfig.b());
        synchronized (r) {
            r.addAll(f);
        }
        k = ProcessorState.SESSION_INITIALIZED;
        return e.g(sessionConfig, cameraDevice, opener);
    }

    @Override
    public ListenableFuture<Void> b(boolean abortInFlightCaptures) {
        return e.b(abortInFlightCaptures);
    }

    @Override
    public void a() {
        l = null;
        e.a();
    }

    /** Before the processor's session has started the config waits in g. */
    @Override
    public void f(SessionConfig sessionConfig) {
        g = sessionConfig;
        if (k == ProcessorState.ON_CAPTURE_SESSION_STARTED && sessionConfig != null) {
            e.f(sessionConfig);
        }
    }

    /** Before the processor's session has started the first capture waits in l. */
    @Override
    public void d(List<CaptureConfig> list) {
        if (list.isEmpty()) {
            return;
        }
        if (k == ProcessorState.ON_CAPTURE_SESSION_STARTED) {
            e.d(list);
        } else if (l == null) {
            l = list.get(0);
        }
    }
}
