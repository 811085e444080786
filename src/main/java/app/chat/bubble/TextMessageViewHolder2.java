/*
 * Minimal view holder that looks up the tvMessage text view once so binding code can set the text
 * directly.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybtel.app.R;

public class TextMessageViewHolder2 extends RecyclerView.ViewHolder {

    public TextView messageText;

    public TextMessageViewHolder2(View itemView) {
        super(itemView);
        messageText = itemView.findViewById(R.id.tvMessage);
    }
}
