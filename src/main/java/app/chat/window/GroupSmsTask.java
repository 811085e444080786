/*
 * Offers the chat's message selection as SMS, but only for a group of type 2: a selection holding
 * any non-text message is refused with a toast and cleared, and other group types do nothing.
 */
package app.chat.window;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import java.util.Objects;

import app.chat2.MessageSelection;

public final class GroupSmsTask implements Runnable {
    public final ChatWindowActivity activity;
    public final Group group;
    public final String message;

    public GroupSmsTask(ChatWindowActivity activity, Group group, String message) {
        this.activity = activity;
        this.group = group;
        this.message = message;
    }

    @Override
    public final void run() {
        ChatWindowActivity activity = this.activity;
        Group group = this.group;
        String message = this.message;
        androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
        Objects.requireNonNull(activity);

        // A null group throws NullPointerException here; only activity is checked above.
        if (group.groupType == 2) {
            if (MessageSelection.hasNonTextMessages()) {
                ToastUtil.show(activity.getString(R.string.cannotSendAsSMS));
                MessageSelection.clearSelection();
            } else {
                MessageSelection.shareAsSms(message, true);
            }
        }
    }
}
