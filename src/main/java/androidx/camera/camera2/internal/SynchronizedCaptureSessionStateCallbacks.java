package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Hands each session event on to every callback in a. */
public final class SynchronizedCaptureSessionStateCallbacks extends SynchronizedCaptureSession.a {
    public final List<SynchronizedCaptureSession.a> a;

    public SynchronizedCaptureSessionStateCallbacks(List<SynchronizedCaptureSession.a> callbacks) {
        this.a = new ArrayList<>(callbacks);
    }

    @Override public void l(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.l(session); }
    @Override public void m(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.m(session); }
    @Override public void n(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.n(session); }
    @Override public void o(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.o(session); }
    @Override public void p(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.p(session); }
    @Override public void q(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.q(session); }
    @Override public void r(SynchronizedCaptureSession session) { for (SynchronizedCaptureSession.a c : a) c.r(session); }
    @Override public void s(SynchronizedCaptureSession session, Surface surface) { for (SynchronizedCaptureSession.a c : a) c.s(session, surface); }

    /**
     * Hands the events on to platform session callbacks (those a session config names):
     * l active, m capture queue empty, n closed, o configure failed, p configured, q ready,
     * s surface prepared.
     */
    public static final class a extends SynchronizedCaptureSession.a {
        public final List<CameraCaptureSession.StateCallback> a;

        public a(List<CameraCaptureSession.StateCallback> callbacks) {
            this.a = new ArrayList<>(callbacks);
        }

        private static CameraCaptureSession platform(SynchronizedCaptureSession session) {
            return session.e() == null ? null : session.e().a;
        }

        @Override public void l(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onActive(platform(session)); }
        @Override public void m(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onCaptureQueueEmpty(platform(session)); }
        @Override public void n(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onClosed(platform(session)); }
        @Override public void o(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onConfigureFailed(platform(session)); }
        @Override public void p(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onConfigured(platform(session)); }
        @Override public void q(SynchronizedCaptureSession session) { for (CameraCaptureSession.StateCallback c : a) c.onReady(platform(session)); }
        @Override public void s(SynchronizedCaptureSession session, Surface surface) { for (CameraCaptureSession.StateCallback c : a) c.onSurfacePrepared(platform(session), surface); }
    }
}
