/*
 * Once the permission is granted, prepares the chat window's attachment state and then opens its
 * attachment picker; a rejection leaves the screen unchanged.
 */
package app.chat.window;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.permissions.PermissionCallback;

public class ChatWindowResumeCallback implements PermissionCallback {

    public final ChatWindowActivity activity;

    public ChatWindowResumeCallback(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        ChatWindowActivity activity = this.activity;
        androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
        activity.prepareAttachment();
        ChatWindowActivity.openAttachmentPicker(this.activity);
    }

    @Override
    public void onPermissionRejected() {
        // Empty
    }
}
