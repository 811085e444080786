/*
 * Long-click listener bound to one message: it logs the message text and toggles its selection in
 * MessageSelection.
 */
package app.chat.bubble;

import android.view.View;

import timber.log.Timber;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

public final class MessageLongPressHandlerThree implements View.OnLongClickListener {

    public final ChatMessage message;

    public final boolean onLongClick(View activity) {
        ChatMessage chatMessage = message;
        Timber.i((new StringBuilder("onLongClick ")).append(chatMessage.text).toString());
        MessageSelection.toggleSelection(chatMessage);
        // Consuming the long click with true keeps the view from also running its normal click for
        // the same press.
        return true;
    }

    public MessageLongPressHandlerThree(ChatMessage chatMessage) {
        super();
        message = chatMessage;
    }
}
