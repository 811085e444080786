/*
 * Extends MediaPreviewViewHolder's binding by showing the play overlay only for Video messages. It
 * is hidden for every other type, so a reused holder never keeps a stale play button.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.ImageView;

import app.chat.model.ChatMessage;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import timber.log.Timber;

public class VideoMessageViewHolder extends MediaPreviewViewHolder {

    public ImageView playButton;

    public VideoMessageViewHolder(View itemView) {
        super(itemView);
        playButton = itemView.findViewById(R.id.ivPlayButton);
    }

    @Override
    public void bind(ChatMessage message) {
        super.bind(message);
        // Logs the numeric status at info level on every bind.
        Timber.i(""+message.status);
        if(message.mimeType==MimeType.Video){
            playButton.setVisibility(View.VISIBLE);
        }
        else{
            playButton.setVisibility(View.GONE);
        }
    }
}
