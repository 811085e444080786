/*
 * Forwards one message. The tap clears the selection, selects only this message and starts
 * MessageForwardActivity, so when the forward screen starts the selection holds exactly this
 * message.
 */
package app.chat.bubble;

import android.view.View;

import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;

public final class MessageForwardClickListener implements View.OnClickListener {
    public final MediaPreviewViewHolder viewHolder;
    public final ChatMessage message;

    public MessageForwardClickListener(MediaPreviewViewHolder viewHolder, ChatMessage message) {
        this.viewHolder = viewHolder;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        MessageSelection.clearSelection();
        MessageSelection.toggleSelection(message);
        MessageForwardActivity.start(viewHolder.context);
    }
}
