/*
 * Answers the chat window's storage permission request: on grant it broadcasts a true flag so
 * files held back for lack of storage permission can be processed, redraws both adapters so their
 * items are redrawn, and shows a fresh ChatWindowFragment; a rejection does nothing.
 */
package app.chat.window;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.dispatch.ActivityUtils;
import app.chat.handlers.ChatWindowFragment;
import app.permissions.PermissionCallback;

public class ChatWindowStorageCallback implements PermissionCallback {
    public final ChatWindowActivity activity;

    public ChatWindowStorageCallback(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRejected() {
        // No action needed
    }

    @Override
    public void onPermissionGranted() {
        // Signal that files held back for lack of storage permission can be processed
        ActivityUtils.broadcastBooleanExtra(
            "com.elvalio.itelmobiledialer.dialerguiintent",
            "process_un_downlad_file_lack_of_storage_permission",
            true
        );

        // Refresh adapters
        activity.chatAdapter.notifyDataSetChanged();
        activity.selectionAdapter.notifyDataSetChanged();

        activity.showFragment(new ChatWindowFragment());
    }
}
