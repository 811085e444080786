/*
 * View holder for confidential message bubbles; bind adds nothing to FileTransferViewHolder's
 * binding and only delegates to it.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.Space;

import app.chat.model.ChatMessage;

import com.cybtel.app.R;

public class ConfidentialMessageViewHolder extends FileTransferViewHolder {
    public ConfidentialMessageViewHolder(View itemView) {
        super(itemView);
        Space space = itemView.findViewById(R.id.confideSpace);
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
    }
}
