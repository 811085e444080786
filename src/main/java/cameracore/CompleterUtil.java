package cameracore;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Ends a camera control operation's future as cancelled, with the reason. */
public final class CompleterUtil {
    public static void setFailure(String message, CallbackToFutureAdapter.Completer<?> completer) {
        completer.setException(new CameraControl.OperationCanceledException(message));
    }
}
