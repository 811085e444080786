package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import common.SessionHandle;

/** The platform callback of a session being opened by a (SynchronizedCaptureSessionBaseImpl): it keeps the platform session and hands each event on. */
public final class d3_2 extends CameraCaptureSession.StateCallback {
    public final SynchronizedCaptureSessionBaseImpl a;

    public d3_2(SynchronizedCaptureSessionBaseImpl session) {
        this.a = session;
    }

    private void keep(CameraCaptureSession session) {
        synchronized (a.a_4) {
            if (a.g == null) {
                a.g = new SessionHandle(session);
            }
        }
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        keep(session);
        a.p(a);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        keep(session);
        a.o(a);
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        keep(session);
        a.q(a);
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        keep(session);
        a.l(a);
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession session) {
        keep(session);
        a.m(a);
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        keep(session);
        a.n(a);
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        keep(session);
        a.s(a, surface);
    }
}
