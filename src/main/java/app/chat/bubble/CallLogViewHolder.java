/*
 * Holds a call-log row's day, time and description text views and its content container. They are
 * looked up once in the constructor so binding code can set them directly, and a field is null if
 * the inflated layout lacks that id.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class CallLogViewHolder extends RecyclerView.ViewHolder {

    public TextView dayText;
    public TextView timeText;
    public TextView descriptionText;
    public View  contentView;

    public CallLogViewHolder(View itemView) {
        super(itemView);
        dayText = itemView.findViewById(R.id.tvDay);
        timeText = itemView.findViewById(R.id.tvTime);
        descriptionText = itemView.findViewById(R.id.tvCallDescription);
        contentView = itemView.findViewById(R.id.callViewContentHolder);
    }
}
