/*
 * Runs after the user grants the permission needed for the camera or the gallery. It announces the
 * grant, redraws both chat lists, then opens the full-screen camera or the attachment options
 * dialog depending on the requested action. A rejection does nothing.
 */
package app.chat.window;

import android.content.Intent;

import app.chat.handlers.AttachmentOptionsDialog;

import app.dispatch.ActivityUtils;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class CameraOrGalleryPermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;
    public final String action;

    public CameraOrGalleryPermissionListener(ChatWindowActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onPermissionGranted() {
        // Broadcasts the flag as true on the dialer GUI action so receivers of that action learn
        // the permission is now held.
        ActivityUtils.broadcastBooleanExtra(
                "com.elvalio.itelmobiledialer.dialerguiintent",
                "process_un_downlad_file_lack_of_storage_permission",
                true
        );
        // Both adapters are redrawn, so rows in either list that depend on storage access are
        // refreshed.
        activity.chatAdapter.notifyDataSetChanged();
        activity.secondaryAdapter.notifyDataSetChanged();
        // Only the exact string "camera" opens the capture screen; any other action, including an
        // empty one, shows the attachment dialog.
        if (action.compareTo("camera") == 0) {
            Intent intent = new Intent(activity, FullscreenCameraCaptureActivity.class);
            activity.startActivity(intent);
        } else {
            ChatWindowActivity activity1 = activity;
            AttachmentOptionsDialog dialog = new AttachmentOptionsDialog();

            activity1.showAttachmentDialog(dialog);
        }
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
