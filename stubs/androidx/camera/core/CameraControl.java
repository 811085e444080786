// Stand-in for CameraX's androidx.camera.core.CameraControl (CameraX is on no registry served
// here): focus and metering, c() the zoom ratio and f() the torch (shrunk names as the app calls them).
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> c(float ratio);

    /** Turns the torch on or off. */
    ListenableFuture<Void> f(boolean torchOn);

    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
