package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Session and capture callbacks that re-post every platform event to an executor, so the wrapped
 * callback runs on the caller's thread instead of the camera handler's.
 */
public final class AuthHelper {

    public static final class StateCallbackAdapter extends CameraCaptureSession.StateCallback {
        public final Executor executor;
        public final CameraCaptureSession.StateCallback wrappedCallback;

        public StateCallbackAdapter(Executor executor, CameraCaptureSession.StateCallback stateCallback) {
            this.executor = executor;
            this.wrappedCallback = stateCallback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            executor.execute(new CallStateDispatchRunnable(this, session, 0));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(new LocationDispatchRunnable(this, session, 0));
        }

        @Override
        public void onReady(CameraCaptureSession session) {
            executor.execute(new CameraStateDispatchRunnable(this, session, 0));
        }

        @Override
        public void onActive(CameraCaptureSession session) {
            executor.execute(new BurnTimerDispatchRunnable(this, session, 0));
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            executor.execute(new CameraCloseDispatchRunnable(this, session, 0));
        }

        @Override
        public void onCaptureQueueEmpty(CameraCaptureSession session) {
            executor.execute(() -> wrappedCallback.onCaptureQueueEmpty(session));
        }

        @Override
        public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
            executor.execute(new androidx.camera.camera2.internal.c0_2(this, session, surface, 1));
        }
    }

    public static final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
        public final Executor executor;
        public final CameraCaptureSession.CaptureCallback wrappedCallback;

        public CaptureCallbackAdapter(Executor executor, CameraCaptureSession.CaptureCallback captureCallback) {
            this.executor = executor;
            this.wrappedCallback = captureCallback;
        }

        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            executor.execute(() -> wrappedCallback.onCaptureStarted(session, request, timestamp, frameNumber));
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
            executor.execute(() -> wrappedCallback.onCaptureProgressed(session, request, partialResult));
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(new CaptureCompletedRunnable(this, session, request, result));
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
            executor.execute(new EventRunnable(this, session, request, failure, 0));
        }

        @Override
        public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
            executor.execute(() -> wrappedCallback.onCaptureSequenceCompleted(session, sequenceId, frameNumber));
        }

        @Override
        public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
            executor.execute(() -> wrappedCallback.onCaptureSequenceAborted(session, sequenceId));
        }

        @Override
        public void onCaptureBufferLost(CameraCaptureSession session, CaptureRequest request, Surface target, long frameNumber) {
            executor.execute(new CaptureStartedRunnable(this, session, request, target, frameNumber));
        }
    }
}
