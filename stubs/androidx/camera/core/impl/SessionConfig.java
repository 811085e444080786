// Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (CameraX is on no registry served
// here): what a capture session is opened with. Shrunk member names as the app's camera code uses
// them: a the surfaces (b() hands them out), c the session state callbacks, e the error
// listeners, f the repeating capture config.
package androidx.camera.core.impl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.Collections;
import java.util.List;

public final class SessionConfig {
    public final List<DeferrableSurface> a;
    public final List<CameraDevice.StateCallback> b;
    public final List<CameraCaptureSession.StateCallback> c;
    public final List<a0.CameraCaptureCallback> d;
    public final List<c_2> e;
    public final CaptureConfig f;

    public SessionConfig(List<DeferrableSurface> surfaces, List<CameraDevice.StateCallback> deviceStateCallbacks,
            List<CameraCaptureSession.StateCallback> sessionStateCallbacks, List<a0.CameraCaptureCallback> repeatingCaptureCallbacks,
            List<c_2> errorListeners, CaptureConfig repeatingCaptureConfig) {
        this.a = surfaces;
        this.b = Collections.unmodifiableList(deviceStateCallbacks);
        this.c = Collections.unmodifiableList(sessionStateCallbacks);
        this.d = Collections.unmodifiableList(repeatingCaptureCallbacks);
        this.e = Collections.unmodifiableList(errorListeners);
        this.f = repeatingCaptureConfig;
    }

    public List<DeferrableSurface> b() {
        return Collections.unmodifiableList(a);
    }

    /** Collects what a session is opened with; d() builds the config. */
    public static final class b {
        private final java.util.List<DeferrableSurface> surfaces = new java.util.ArrayList<>();
        private final java.util.List<c_2> errorListeners = new java.util.ArrayList<>();
        private final CaptureConfig.a captureConfig = new CaptureConfig.a();

        public void a(c_2 errorListener) {
            errorListeners.add(errorListener);
        }

        public SessionConfig d() {
            return new SessionConfig(new java.util.ArrayList<>(surfaces), new java.util.ArrayList<CameraDevice.StateCallback>(),
                    new java.util.ArrayList<CameraCaptureSession.StateCallback>(), new java.util.ArrayList<a0.CameraCaptureCallback>(),
                    errorListeners, captureConfig.d());
        }
    }

    public enum SessionError {
        SESSION_ERROR_SURFACE_NEEDS_RESET,
        SESSION_ERROR_UNKNOWN
    }

    /** Told when the session built from this config fails. */
    public interface c_2 {
        void a(SessionConfig sessionConfig, SessionError error);
    }

    /** The same listener under its unshrunk name. */
    public interface ErrorListener {
        void onError(SessionConfig sessionConfig, SessionError error);
    }
}
