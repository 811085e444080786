/*
 * Long-click listener that logs its message's text, then toggles the message's selected state
 * through MessageSelection.
 */
package app.chat.bubble;

import android.view.View;

import timber.log.Timber;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

public final class MessageLongPressHandlerOne implements View.OnLongClickListener {

    public final ChatMessage message;

    public final boolean onLongClick(View activity) {
        ChatMessage chatMessage = message;
        Timber.i((new StringBuilder("onLongClick ")).append(chatMessage.text).toString());
        MessageSelection.toggleSelection(chatMessage);
        // True marks the long press as handled, which stops a regular click from firing after it.
        return true;
    }

    public MessageLongPressHandlerOne(ChatMessage chatMessage) {
        super();
        message = chatMessage;
    }
}
