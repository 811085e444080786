package sessioncompat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a capture session is created with: its type (0 regular), output surfaces, the executor and
 * the state callback; impl also takes the session parameters request.
 */
public final class SessionSetup {
    public final Impl impl;

    public SessionSetup(int sessionType, List<OutputSurfaceConfig> outputs, Executor executor,
            CameraCaptureSession.StateCallback stateCallback) {
        this.impl = new Impl(sessionType, outputs, executor, stateCallback);
    }

    public static final class Impl {
        public final int sessionType;
        public final List<OutputSurfaceConfig> outputs;
        public final Executor executor;
        public final CameraCaptureSession.StateCallback stateCallback;
        public CaptureRequest sessionRequest;

        Impl(int sessionType, List<OutputSurfaceConfig> outputs, Executor executor,
                CameraCaptureSession.StateCallback stateCallback) {
            this.sessionType = sessionType;
            this.outputs = Collections.unmodifiableList(new ArrayList<>(outputs));
            this.executor = executor;
            this.stateCallback = stateCallback;
        }

        public void setSessionRequest(CaptureRequest request) {
            this.sessionRequest = request;
        }
    }
}
