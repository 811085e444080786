package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

/**
 * Voice mail row (voice_mail_item_row_alaap): sender picture, name and date, and the play controls.
 */
public abstract class VoicePlaybackBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final RoundedImageView avatar;
    public final LinearLayout playContainer;
    public final AppCompatImageView playButton;
    public final ProgressBar downloadButton;
    public final TextView durationText;
    public final TextView dateText;
    public final SeekBar seekBar;
    public final TextView senderName;

    protected VoicePlaybackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout,
            RoundedImageView avatar,
            LinearLayout playContainer,
            AppCompatImageView playButton,
            ProgressBar downloadButton,
            TextView durationText,
            TextView dateText,
            SeekBar seekBar,
            TextView senderName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.playContainer = playContainer;
        this.playButton = playButton;
        this.downloadButton = downloadButton;
        this.durationText = durationText;
        this.dateText = dateText;
        this.seekBar = seekBar;
        this.senderName = senderName;
    }
}
