package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The camera's control: the capture callbacks of the session (w, each with its executor), the
 * capture-result listeners (b), where capture requests go (u()), whether the camera is active, and how many users keep it in use.
 */
public class Camera2CameraControlImpl {
    public final a w = new a();
    public final b_2 b;
    public final Executor y;
    /** Tag key of the session update id a request carries (d2_2 compares it). */
    public static final String SESSION_UPDATE_ID = "CameraControlSessionUpdateId";

    public volatile boolean z;
    public TorchControl j;
    public final FocusMeteringControl h;
    public final androidx.camera.camera2.interop.Camera2CameraControl l;
    public ZoomControl i;
    public app.camera.CameraCharacteristicsCompat e;
    private final d_2 requests;
    private int useCount;
    private long sessionUpdateId;

    public Camera2CameraControlImpl(Executor executor, java.util.concurrent.ScheduledExecutorService scheduler, d_2 requests) {
        this.y = executor;
        this.b = new b_2(executor);
        this.requests = requests;
        this.h = new FocusMeteringControl(this, scheduler, executor);
        this.l = new androidx.camera.camera2.interop.Camera2CameraControl(this);
    }

    /** Removes a capture-result listener. */
    public void s(c_2 listener) {
        b.a.remove(listener);
    }

    /** A new session config goes out; returns its update id. */
    public synchronized long v() {
        return ++sessionUpdateId;
    }

    /** The auto-focus mode to use: the preferred one when the camera has it, else continuous, auto or off. */
    public int o(int preferredMode) {
        int[] modes = e == null ? null : e.get(android.hardware.camera2.CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (modes == null) {
            return 0;
        }
        boolean hasContinuous = false;
        boolean hasAuto = false;
        for (int mode : modes) {
            if (mode == preferredMode) {
                return preferredMode;
            }
            hasContinuous |= mode == 4;
            hasAuto |= mode == 1;
        }
        return hasContinuous ? 4 : hasAuto ? 1 : 0;
    }

    /** Adds a listener that sees each capture result until it returns true. */
    public void j(c_2 listener) {
        b.a.add(listener);
    }

    /** Sends capture requests to the camera. */
    public void u(java.util.List<androidx.camera.core.impl.CaptureConfig> captureConfigs) {
        requests.a(captureConfigs);
    }

    /** One user of the control more (l) or less (k). */
    public synchronized void l() {
        useCount++;
    }

    public synchronized void k() {
        if (useCount > 0) {
            useCount--;
        }
    }

    /** The camera opens (true) or closes (false); only an active control sends requests. */
    public void t(boolean active) {
        z = active;
    }

    /** The session's capture callbacks with the executor each runs on. */
    public static final class a {
        public final Set<a0.CameraCaptureCallback> a = new HashSet<>();
        public final Map<a0.CameraCaptureCallback, Executor> b = new HashMap<>();
    }

    /** Session callback that hands each capture result to the listeners (v_2, kind 0). */
    public static final class b_2 extends CameraCaptureSession.CaptureCallback {
        public final Set<c_2> a = new HashSet<>();
        private final Executor executor;

        public b_2(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(new v_2(this, result, 0));
        }
    }

    /** Takes the capture requests the control sends (the camera submits them). */
    public interface d_2 {
        void a(java.util.List<androidx.camera.core.impl.CaptureConfig> captureConfigs);
    }

    /** Sees capture results; true when it needs no more. */
    public interface c_2 {
        boolean a(TotalCaptureResult captureResult);
    }
}
