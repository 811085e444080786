/*
 * Binds a plain text bubble with an optional day header and a time label.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

import app.chat.model.ChatMessage;
import app.chat.model.MessageTimeFormat;

public class TextMessageViewHolder3 extends RecyclerView.ViewHolder {
    public TextView dayView;
    public TextView timeView;
    public TextView messageView;

    public TextMessageViewHolder3(View itemView) {
        super(itemView);
        dayView = itemView.findViewById(R.id.tvDay);
        timeView = itemView.findViewById(R.id.tvTime);
        messageView = itemView.findViewById(R.id.tvMessage);
    }

    public void bind(final ChatMessage m) {

        // Visibility is set in both branches because a recycled holder may still show the header
        // from an earlier message.
        if (m.showDay) {
            dayView.setVisibility(View.VISIBLE);
            dayView.setText(MessageTimeFormat.dayFormat.format(m.timestamp));
        } else {
            dayView.setVisibility(View.GONE);
        }
        timeView.setText(MessageTimeFormat.formatTime(m.timestamp));


        // Text beginning with the marker "{{:VID_CONF:}}" shows the group_call_started string
        // instead; m.text must be non-null or startsWith throws.
        if (m.text.startsWith("{{:VID_CONF:}}")) {
            messageView.setText(R.string.group_call_started);
        } else {
            messageView.setText(m.text);
        }
    }
}
