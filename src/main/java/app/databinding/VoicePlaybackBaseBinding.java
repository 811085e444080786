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
 * Voice mail row: profile image, file name, time, duration and the play controls.
 */
public abstract class VoicePlaybackBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final RoundedImageView ivProfileImage;
    public final LinearLayout playAudioLayout;
    public final AppCompatImageView playVoiceMail;
    public final ProgressBar view6;
    public final TextView recordFileDuration;
    public final TextView recvTime;
    public final SeekBar seekBar;
    public final TextView tvFileName;

    protected VoicePlaybackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout,
            RoundedImageView ivProfileImage,
            LinearLayout playAudioLayout,
            AppCompatImageView playVoiceMail,
            ProgressBar view6,
            TextView recordFileDuration,
            TextView recvTime,
            SeekBar seekBar,
            TextView tvFileName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.ivProfileImage = ivProfileImage;
        this.playAudioLayout = playAudioLayout;
        this.playVoiceMail = playVoiceMail;
        this.view6 = view6;
        this.recordFileDuration = recordFileDuration;
        this.recvTime = recvTime;
        this.seekBar = seekBar;
        this.tvFileName = tvFileName;
    }
}
