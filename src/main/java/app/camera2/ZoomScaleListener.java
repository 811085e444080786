/*
 * Pinch handler that multiplies the value read from the camera's ZoomState by the gesture scale
 * factor and passes the result back.
 */
package app.camera2;

import android.view.ScaleGestureDetector;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final FullscreenCameraCaptureActivity activity;

    public ZoomScaleListener(FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity) {
        this.activity = fullscreenCameraCaptureActivity;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Camera camera = activity.camera;
        ZoomState zoomState = camera.a().h().getValue();
        // With no ZoomState yet, 0.5 is used, so a pinch factor of 1.2 passes 0.6.
        float zoom = zoomState == null ? 0.5f : zoomState.a();
        float scaleFactor = zoom * scaleGestureDetector.getScaleFactor();
        activity.camera.c().c(scaleFactor);
        // Returning true marks the step handled, so each next factor is relative to it.
        return true;
    }

}
