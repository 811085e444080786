// Stand-in for CameraX's androidx.camera.camera2.internal.Camera2CameraImpl (CameraX is on no
// registry served here): one camera's state machine without a device. Use cases attach and
// detach (a_4), session configs are passed to the capture session (m), capture requests go to
// it, and the camera moves between its states; as no device ever opens, k stays null. Shrunk
// member names are those the app's runnables (a0_2, c0_2, f0_2, g0_2, y_2, SwitchRunnable,
// MultiTaskRunnable) use.
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.CaptureConfig;

import android.hardware.camera2.CameraDevice;

import java.util.List;
import java.util.concurrent.Executor;

public final class Camera2CameraImpl {
    public enum InternalState {
        INITIALIZED,
        PENDING_OPEN,
        OPENING,
        OPENED,
        CLOSING,
        REOPENING,
        RELEASING,
        RELEASED
    }

    public final String cameraId;
    public final androidx.camera.core.impl.UseCaseAttachState a_4;
    public final Camera2CameraControlImpl h;
    public final f i = new f();
    public volatile InternalState e = InternalState.INITIALIZED;
    public CameraDevice k;
    public CaptureSessionInterface m = new CaptureSession();
    public boolean K = true;

    public Camera2CameraImpl(String cameraId, Executor executor) {
        this.cameraId = cameraId;
        this.a_4 = new androidx.camera.core.impl.UseCaseAttachState(cameraId);
        this.h = new Camera2CameraControlImpl(executor, java.util.concurrent.Executors.newSingleThreadScheduledExecutor(), new Camera2CameraControlImpl.d_2() {
            @Override
            public void a(List<CaptureConfig> captureConfigs) {
                E(captureConfigs);
            }
        });
        // The stand-in cameras have no flash unit.
        this.h.j = new TorchControl(this.h, false, executor);
    }

    public void q(String message, Throwable throwable) {
        androidx.camera.core.Logger.a("Camera2CameraImpl", "{" + cameraId + "} " + message + (throwable == null ? "" : ": " + throwable));
    }

    public void B(InternalState state) {
        q("Transitioning camera internal state: " + e + " --> " + state, null);
        e = state;
    }

    /** Drops the capture session's pending captures and closes it. */
    public void A(boolean abortInFlightCaptures) {
        m.a();
        m.b(abortInFlightCaptures);
        m.close();
    }

    /** Hands the attached use cases' session config to the capture session. */
    public void H() {
        SessionConfig combined = null;
        for (SessionConfig config : a_4.b()) {
            combined = config;
        }
        m.f(combined);
    }

    /** Opens a capture session once the camera is open and a use case is attached. */
    public void x() {
        if (e != InternalState.OPENED || a_4.b().isEmpty()) {
            return;
        }
        SessionConfig config = m.e();
        if (config != null) {
            m.g(config, k, null);
        }
    }

    /** Detaching left the metering surface alone: nothing but the attached use cases count. */
    public void n() {
        q("Use cases attached: " + a_4.b().size(), null);
    }

    /** Closes the camera; without a device it is closed at once. */
    public void o(boolean abortInFlightCaptures) {
        A(abortInFlightCaptures);
        r();
    }

    /** Finishes a close. */
    public void r() {
        k = null;
        B(InternalState.INITIALIZED);
    }

    /** Whether the session has nothing left to close. */
    public boolean u() {
        return m.e() == null;
    }

    public CaptureSessionInterface v() {
        return new CaptureSession();
    }

    /** Sends capture requests to the session (SwitchRunnable releases the control's use after). */
    public void E(List<CaptureConfig> captureConfigs) {
        m.d(captureConfigs);
    }

    /** Opens the camera when it is available; with no device it waits in PENDING_OPEN. */
    public void F(boolean fromScheduledCameraReopen) {
        if (!fromScheduledCameraReopen) {
            i.a();
        }
        if (!K) {
            B(InternalState.PENDING_OPEN);
            return;
        }
        q("No camera device for " + cameraId + "; waiting to open.", null);
        B(InternalState.PENDING_OPEN);
    }

    /** The reopen scheduler: a() cancels a reopen not yet run. */
    public final class f {
        private d_2 scheduled;

        public boolean a() {
            boolean wasScheduled = scheduled != null;
            if (wasScheduled) {
                scheduled.b = true;
                scheduled = null;
            }
            return wasScheduled;
        }
    }

    /** A scheduled reopen; a() runs it unless it was cancelled. */
    public final class d_2 {
        public boolean b;

        public void a() {
            if (!b && e == InternalState.REOPENING) {
                F(true);
            }
        }
    }

    /** A use case as the camera sees it: c() its id, d() its class. */
    public static final class g_2 {
        private final String id;
        private final Class<?> type;

        public g_2(String id, Class<?> type) {
            this.id = id;
            this.type = type;
        }

        public String c() {
            return id;
        }

        public Class<?> d() {
            return type;
        }
    }
}
