// Stand-in for CameraX's androidx.camera.core.CameraControl (CameraX is on no registry served
// here): focus and metering, and c() the zoom ratio (shrunk name as the app calls it).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> startFocusAndMetering(y_2 action);

    ListenableFuture<Void> c(float ratio);

    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
