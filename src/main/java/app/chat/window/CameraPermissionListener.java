/*
 * Chains runtime permission checks for the camera path. When this callback is granted, it calls
 * c_2.d(activity).b with a nested callback. When that nested callback is granted, it calls
 * h_2.d(activity).b with a CameraOrGalleryPermissionListener tagged "camera". Every rejection
 * handler is empty, so a refusal at any step ends the chain with no feedback.
 */
package app.chat.window;

import app.permissions.PermissionCallback;
import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class CameraPermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;

    public CameraPermissionListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        c_2.d(activity).b(
                activity,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // This runs only after both the outer and the nested grant, so the camera
                        // listener is reached only through two successful steps.
                        h_2.d(activity).b(
                                activity,
                                new CameraOrGalleryPermissionListener(activity,
                                        "camera"));
                    }

                    @Override
                    public void onPermissionRejected() {

                    }
                });
    }

    @Override
    public void onPermissionRejected() {

    }
}
