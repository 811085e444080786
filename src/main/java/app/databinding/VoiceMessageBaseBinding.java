/*
 * Abstract holder for a recording row. The constructor passes the binding component, root and
 * field count to ViewDataBinding and stores views in eight final fields, while mItem holds the
 * CallRecord and setItem is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callrecording.ui.CallRecord;

public abstract class VoiceMessageBaseBinding extends ViewDataBinding {

    @Nullable
    public CallRecord mItem;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivExtraA;
    @NonNull
    public final ImageView ivExtraB;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final LinearLayout layoutExtra;
    @NonNull
    public final LinearLayout layoutRow;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvTitle;

    /**
     * Fields follow the assignments, not the parameter names: playerDuration becomes tvTitle,
     * playerForwardButton becomes ivExtraB, playerRewindButton becomes ivExtraA,
     * playerTimeProgressLayout becomes layoutExtra and voiceDownloadButton becomes ivAction.
     * Callers must keep this parameter order.
     */
    public VoiceMessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView2, LinearLayout layoutRow, ImageView ivIcon, TextView tvDuration,
        ImageView ivPlayButton, TextView playerDuration, ImageView playerForwardButton,
        LinearLayout playerTimeProgressLayout, ImageView playerRewindButton, ImageView ivProgress,
        SeekBar seekBar, TextView recordFileDuration, ImageView voiceDownloadButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRow = layoutRow;
        this.ivIcon = ivIcon;
        this.tvDuration = tvDuration;
        this.tvTitle = playerDuration;
        this.ivExtraB = playerForwardButton;
        this.layoutExtra = playerTimeProgressLayout;
        this.ivExtraA = playerRewindButton;
        this.ivAction = voiceDownloadButton;
    }

    public abstract void setItem(@Nullable CallRecord item);
}
