/*
 * After the required permission is granted, it refreshes contacts and then opens the contact
 * picker for the chat window held by the holder. A rejection does nothing.
 */
package app.chat.window;

import androidx.appcompat.app.AlertDialog;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

public class ChatRefreshPermissionListener implements PermissionCallback {
    public final ChatWindowHolder holder;

    public ChatRefreshPermissionListener(ChatWindowHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPermissionGranted() {
        ChatWindowActivity activity = holder.activity;
        AlertDialog.Builder tag = ChatWindowActivity.alertBuilder;
        // Contacts are refreshed before the picker opens, so the picker can show the updated set.
        activity.refreshContacts();
        ChatWindowActivity.openContactPicker(holder.activity);
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
