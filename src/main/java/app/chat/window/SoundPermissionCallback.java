/*
 * On grant, chains a second request from the runtime-permission helper for the same activity,
 * whose answer goes to a CameraOrGalleryPermissionListener built with the "sound" tag; a rejection
 * does nothing.
 */
package app.chat.window;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import java.util.Objects;

import app.permissions.PermissionCallback;

public class SoundPermissionCallback implements PermissionCallback {
    public final ChatWindowActivity activity;

    public SoundPermissionCallback(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        ChatWindowActivity activity = this.activity;
        Objects.requireNonNull(activity);
        CameraOrGalleryPermissionListener sendDocumentCallback = new CameraOrGalleryPermissionListener(activity, "sound");
        com.iftalab.runtimepermission.a.h_2.d(activity).b(activity, sendDocumentCallback);
    }

    @Override
    public void onPermissionRejected() {
        // No action needed on rejection
    }
}
