/*
 * After the storage permission is granted, it announces the grant and redraws both chat lists. A
 * rejection does nothing.
 */
package app.chat.window;

import app.dispatch.ActivityUtils;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class StoragePermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;

    public StoragePermissionListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Sends the flag as true on the dialer GUI action, so receivers can proceed now that
        // storage is allowed.
        ActivityUtils.broadcastBooleanExtra(
                "com.elvalio.itelmobiledialer.dialerguiintent",
                "process_un_downlad_file_lack_of_storage_permission",
                true
        );
        // Both adapters are redrawn, so rows in either list that depend on storage can update.
        activity.chatAdapter.notifyDataSetChanged();
        activity.secondaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
