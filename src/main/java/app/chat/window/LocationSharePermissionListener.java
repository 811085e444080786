/*
 * Once the location permission is granted, it asks the user to confirm sharing their location for
 * a specific chat message. A yes answer is handed to a LocationRequestListener. A rejection does
 * nothing.
 */
package app.chat.window;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;

import app.chat.model.ChatMessage;
import app.chat.model.DismissClickListener;
import app.chat.model.LocationRequestListener;

import app.dialog.DialogFactory;

import app.permissions.PermissionCallback;

public class LocationSharePermissionListener implements PermissionCallback {
    public final ChatWindowActivity activity;
    public final ChatMessage chatInfo;

    public LocationSharePermissionListener(ChatWindowActivity activity, ChatMessage chatInfo) {
        this.activity = activity;
        this.chatInfo = chatInfo;
    }

    @Override
    public void onPermissionGranted() {
        ChatWindowActivity activity = this.activity;
        ChatMessage chatInfo = this.chatInfo;
        // Both ids come from the message that asked for the location, so the reply can be tied to
        // it.
        String messageId = chatInfo.messageId;
        String conversationId = chatInfo.conversationId;

        AlertDialog.Builder builder = DialogFactory.createDialog(activity);
        builder.setTitle("Share your location");
        builder.setMessage("Do you want to share location?");
        // The listener receives the conversation id before the message id.
        builder.setPositiveButton(R.string.yes, new LocationRequestListener(activity, conversationId, messageId));
        // The shared plain dismiss listener handles a no answer, and nothing is sent.
        builder.setNegativeButton(R.string.no, DismissClickListener.plainDismiss);
        builder.show();
    }

    @Override
    public void onPermissionRejected() {
        // no-op
    }
}
