/*
 * Long-click listener that logs the bound message's text and toggles that message in
 * MessageSelection.
 */
package app.chat.bubble;

import android.view.View;

import timber.log.Timber;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

public final class MessageLongPressHandlerFour implements View.OnLongClickListener {

    public final ChatMessage message;

    public final boolean onLongClick(View activity) {
        ChatMessage chatMessage = message;
        Timber.i((new StringBuilder("onLongClick ")).append(chatMessage.text).toString());
        MessageSelection.toggleSelection(chatMessage);
        // Returning true consumes the long click, so the view does not also deliver a normal click
        // for this press.
        return true;
    }

    public MessageLongPressHandlerFour(ChatMessage chatMessage) {
        super();
        message = chatMessage;
    }
}
