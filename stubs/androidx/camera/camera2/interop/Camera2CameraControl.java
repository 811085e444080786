// Stand-in for CameraX's androidx.camera.camera2.interop.Camera2CameraControl (CameraX is on no
// registry served here): camera2 request options set on a camera's control (a). b() sends them
// with the next session update and completes its future once a capture result shows that update;
// h is the capture-result listener that watches for it. Shrunk member names as the app calls them.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.dispatch.TagBundle;

public final class Camera2CameraControl {
    public final Camera2CameraControlImpl a;
    private CallbackToFutureAdapter.Completer<Void> pending;
    private long pendingUpdateId = -1;

    public final Camera2CameraControlImpl.c_2 h = new Camera2CameraControlImpl.c_2() {
        @Override
        public boolean a(TotalCaptureResult result) {
            synchronized (Camera2CameraControl.this) {
                if (pending == null) {
                    return false;
                }
                CaptureRequest request = result.getRequest();
                Object tag = request == null ? null : request.getTag();
                if (tag instanceof TagBundle) {
                    Object id = ((TagBundle) tag).a(Camera2CameraControlImpl.SESSION_UPDATE_ID);
                    if (id instanceof Long && (Long) id >= pendingUpdateId) {
                        pending.set(null);
                        pending = null;
                    }
                }
                return false;
            }
        }
    };

    public Camera2CameraControl(Camera2CameraControlImpl cameraControl) {
        this.a = cameraControl;
    }

    /** Sends the options with a new session update; an update still pending is superseded. */
    public synchronized void b(CallbackToFutureAdapter.Completer<Void> completer) {
        if (pending != null) {
            pending.setException(new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options."));
        }
        pending = completer;
        pendingUpdateId = a.v();
    }
}
