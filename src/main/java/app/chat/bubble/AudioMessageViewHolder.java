/*
 * View holder for an audio message bubble, built on FileTransferViewHolder's binding. bind shows
 * the play/pause button, seek bar and duration, and loads the sender avatar. Play/pause taps go to
 * ActionClickListener2 and forward taps to ActionClickListener, each given this holder and the
 * message. The holder is also an audio-focus listener, but its callback only logs.
 */
package app.chat.bubble;

import android.media.AudioManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.chat.model.ChatMessage;
import sdk.core.SdkHelper;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import timber.log.Timber;

public class AudioMessageViewHolder extends FileTransferViewHolder implements AudioManager.OnAudioFocusChangeListener {

    public final ImageView playPauseButton;
    public final SeekBar seekBar;
    public final TextView durationText;
    public final ImageView senderAvatar;
    public ImageView forwardButton;

    public AudioMessageViewHolder(View itemView) {
        super(itemView);
        playPauseButton = itemView.findViewById(R.id.ivPlayPause);
        seekBar = itemView.findViewById(R.id.seekBar);
        durationText = itemView.findViewById(R.id.tvPlayDuration);
        senderAvatar = itemView.findViewById(R.id.ivAudioSender);
        forwardButton = itemView.findViewById(R.id.messageQuickForward);
    }

    @Override
    public void bind(ChatMessage msg) {
        super.bind(msg);

        playPauseButton.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);

        // The seek bar is reset on every bind, so a holder bound to a new message does not keep
        // the previous message's position.
        seekBar.setProgress(0);

        // A null duration shows "00:00". Any other value is displayed as the result of
        // l_2.k(duration).
        String duration = msg.duration;
        if (duration != null) {
            durationText.setText(androidx.camera.core.impl.utils.l_2.k(duration));
        } else {
            durationText.setText("00:00");
        }

        playPauseButton.setOnClickListener(new ActionClickListener2(this, msg, 0));

        // Direction 0 loads the avatar from SdkHelper.getOwnFilePath(). Any other direction loads it
        // by the message's caller id.
        if (msg.direction == 0) {
            ImageUtil.loadImage(senderAvatar, SdkHelper.getOwnFilePath());
        } else {
            ImageUtil.loadImage(senderAvatar, SdkHelper.getFilePath(msg.callerId));
        }

        forwardButton.setOnClickListener(new ActionClickListener(this, msg, 0));
    }

    /*audio manager*/
    @Override
    public void onAudioFocusChange(int i) {
        // Focus changes only produce a log line. Playback is neither paused nor resumed here.
        Timber.d("get audio focus and pause others");
    }
}
