/*
 * Once the permission is granted, it moves work on the given image URI off the main thread. A
 * rejection does nothing.
 */
package app.chat.window;

import android.net.Uri;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.v0_2;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.permissions.PermissionCallback;

public class ImageUriPermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;
    public final Uri imageUri;

    public ImageUriPermissionListener(ChatWindowActivity activity, Uri imageUri) {
        this.activity = activity;
        this.imageUri = imageUri;
    }

    @Override
    public void onPermissionGranted() {
        Uri imageUri = this.imageUri;
        // This listener, the URI and the type value 5 are passed to a v0_2 task, which is run
        // through n1_2.runOnCachedPool.
        n1_2.runOnCachedPool(new v0_2(this, imageUri, 5));
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
