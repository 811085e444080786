package bubble;

import android.view.View;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;

import app.chat.bubble.ContactMessageViewHolder;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;

/**
 * The quick-forward button of a contact bubble (kind 0): the message becomes the only selection
 * and the forward screen opens.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final ContactMessageViewHolder holder;
    public final ChatMessage message;
    public final int kind;

    public ContactClickListener(ContactMessageViewHolder holder, ChatMessage message, int kind) {
        this.holder = holder;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MessageSelection.clearSelection();
        MessageSelection.toggleSelection(message);
        MessageForwardActivity.start(holder.itemView.getContext());
    }
}
