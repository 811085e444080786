/*
 * Text bubble with an extra button whose click runs ButtonActionClickListener action 0, which
 * requests permission and then broadcasts a forced download of this message.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.Button;

import com.cybtel.app.R;

import app.chat.model.ChatMessage;

public class DownloadAnywayViewHolder extends TextMessageViewHolder {

    public Button downloadAnywayButton;

    public DownloadAnywayViewHolder(View itemView) {
        super(itemView);
        downloadAnywayButton = itemView.findViewById(R.id.downloadAnywayBtn);
    }

    @Override
    public void bind(final ChatMessage m) {
        super.bind(m);

        downloadAnywayButton.setOnClickListener(new ButtonActionClickListener(DownloadAnywayViewHolder.this, m, 0));
    }
}
