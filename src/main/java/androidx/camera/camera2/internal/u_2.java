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
 * capture-result listeners (x), whether the camera is active, and how many users keep it in use.
 */
public class u_2 {
    public final a w = new a();
    public final b_2 x;
    public final Executor y;
    public volatile boolean z;
    private int useCount;

    public u_2(Executor executor) {
        this.y = executor;
        this.x = new b_2(executor);
    }

    /** Adds a listener that sees each capture result until it returns true. */
    public void j(c_2 listener) {
        x.a.add(listener);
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
        public final Set<a0.f_2> a = new HashSet<>();
        public final Map<a0.f_2, Executor> b = new HashMap<>();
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

    /** Sees capture results; true when it needs no more. */
    public interface c_2 {
        boolean a(TotalCaptureResult captureResult);
    }
}
