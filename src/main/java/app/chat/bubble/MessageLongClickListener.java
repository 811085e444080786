/*
 * Long-press toggles the message in MessageSelection, which puts AttachmentOpenClickListener taps
 * into selection mode while any message is selected.
 */
package app.chat.bubble;

import android.view.View;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final ChatMessage message;

    public MessageLongClickListener(ChatMessage message) {
        this.message = message;
    }

    @Override
    public final boolean onLongClick(View view) {
        MessageSelection.toggleSelection(message);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
