/*
 * After the storage permission is granted, it announces the grant, redraws both chat lists, and
 * opens the full-screen image gallery. A rejection does nothing.
 */
package app.chat.window;

import android.content.Intent;

import app.dispatch.ActivityUtils;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class FullScreenGalleryPermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;

    public FullScreenGalleryPermissionListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Sends the flag as true on the dialer GUI action, so receivers waiting on storage
        // permission can proceed.
        ActivityUtils.broadcastBooleanExtra(
                "com.elvalio.itelmobiledialer.dialerguiintent",
                "process_un_downlad_file_lack_of_storage_permission",
                true
        );
        activity.chatAdapter.notifyDataSetChanged();
        activity.secondaryAdapter.notifyDataSetChanged();
        // The gallery opens only after the broadcast and the redraws have been issued.
        Intent intent = new Intent(activity, FullScreenImageGalleryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
