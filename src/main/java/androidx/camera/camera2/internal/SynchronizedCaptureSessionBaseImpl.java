package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import common.DeviceWrapper;
import common.SessionHandle;
import sessioncompat.SessionSetup;

/**
 * A capture session that is opened and closed in step with the others of its camera (repository
 * b). a() opens it (w2_2 holds the surfaces k and creates the platform session); d3_2 keeps the
 * platform session (g) and hands its events here; they go on to f. a_4 guards it.
 */
public final class SynchronizedCaptureSessionBaseImpl extends SynchronizedCaptureSession.a implements SynchronizedCaptureSession, SynchronizedCaptureSessionOpener.b {
    public final Object a_4 = new Object();
    public final CaptureSessionRepository b;
    public final Handler c;
    public final Executor d;
    public SynchronizedCaptureSession.a f;
    public SessionHandle g;
    public CallbackToFutureAdapter.Completer i;
    public ListenableFuture<Void> j;
    public List<DeferrableSurface> k;
    private boolean closed;

    public SynchronizedCaptureSessionBaseImpl(CaptureSessionRepository repository, Executor executor, Handler handler) {
        this.b = repository;
        this.d = executor;
        this.c = handler;
    }

    /** Opens the session on the device with the setup's outputs, holding the surfaces meanwhile. */
    @Override
    public ListenableFuture<Void> a(CameraDevice cameraDevice, SessionSetup sessionSetup, List<DeferrableSurface> surfaces) {
        synchronized (a_4) {
            if (closed) {
                return Futures.immediateFailedFuture(new CancellationException("Opener is disabled"));
            }
            synchronized (b.b) {
                b.c.add(this);
            }
            j = CallbackToFutureAdapter.getFuture(new w2_2(this, surfaces, new DeviceWrapper(cameraDevice), sessionSetup));
            return j;
        }
    }

    /** Gives the held surfaces back. */
    public void u() {
        synchronized (a_4) {
            if (k != null) {
                androidx.camera.core.impl.DeferrableSurfaces.a(k);
                k = null;
            }
        }
    }

    @Override
    public void f() throws CameraAccessException {
        g.a.stopRepeating();
    }

    @Override
    public int d(List<CaptureRequest> list, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return g.a.captureBurst(list, captureCallback, c);
    }

    /** The camera failed: the surfaces are given back. */
    @Override
    public void c() {
        u();
    }

    @Override
    public void close() {
        synchronized (a_4) {
            closed = true;
        }
        synchronized (b.b) {
            b.d.add(this);
        }
        if (g != null) {
            g.a.close();
        }
    }

    @Override
    public SessionHandle e() {
        return g;
    }

    @Override
    public SynchronizedCaptureSession.a b() {
        return this;
    }

    @Override
    public CameraDevice g() {
        return g.a.getDevice();
    }

    /** Nothing holds this session back before the named step. */
    @Override
    public ListenableFuture<Void> k(String step) {
        return Futures.immediateFuture(null);
    }

    @Override
    public int h(CaptureRequest captureRequest, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return g.a.setRepeatingRequest(captureRequest, captureCallback, c);
    }

    @Override
    public void i() throws CameraAccessException {
        g.a.abortCaptures();
    }

    @Override
    public void l(SynchronizedCaptureSession session) {
        f.l(session);
    }

    @Override
    public void m(SynchronizedCaptureSession session) {
        f.m(session);
    }

    /** Closed: once the open has finished, the repository forgets it and the end is told (a3_2). */
    @Override
    public void n(SynchronizedCaptureSession session) {
        a3_2 finish = new a3_2(this, session, 0);
        ListenableFuture<Void> opening;
        synchronized (a_4) {
            opening = j;
        }
        if (opening == null) {
            finish.run();
        } else {
            opening.addListener(finish, androidx.camera.core.impl.utils.executor.a.r());
        }
    }

    @Override
    public void o(SynchronizedCaptureSession session) {
        u();
        synchronized (a_4) {
            if (i != null) {
                i.setException(new IllegalStateException("onConfigureFailed() should not be possible in state"));
                i = null;
            }
        }
        f.o(session);
    }

    @Override
    public void p(SynchronizedCaptureSession session) {
        synchronized (a_4) {
            if (i != null) {
                i.set(null);
                i = null;
            }
        }
        f.p(session);
    }

    @Override
    public void q(SynchronizedCaptureSession session) {
        f.q(session);
    }

    /** The session is over: the surfaces go back and f hears of it on the executor (z2_2). */
    @Override
    public void r(SynchronizedCaptureSession session) {
        u();
        d.execute(new z2_2(this, session, 0));
    }

    @Override
    public void s(SynchronizedCaptureSession session, Surface surface) {
        f.s(session, surface);
    }
}
