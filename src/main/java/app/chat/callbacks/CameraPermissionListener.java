/*
 * Chains two permission requests on the gallery activity and opens the full-screen camera capture
 * screen only after both are granted; a rejection at either step does nothing.
 */
package app.chat.callbacks;

import android.content.Intent;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;

import app.permissions.PermissionCallback;

public class CameraPermissionListener implements PermissionCallback {
    public final FullScreenImageGalleryActivity activity;

    public CameraPermissionListener(FullScreenImageGalleryActivity activity) {
        this.activity = activity;
    }

    // After the first permission is granted, request the next one before opening the camera.
    @Override
    public void onPermissionGranted() {
        // The inner callback captures the same activity, which both makes the second request and
        // starts the camera intent.
        com.iftalab.runtimepermission.a.f_2.d(activity).b(activity, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(activity, FullscreenCameraCaptureActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onPermissionRejected() {

            }
        });
    }

    /**
     * Rejecting the first permission ends the chain without making the second request.
     */
    @Override
    public void onPermissionRejected() {

    }
}
