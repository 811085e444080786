/*
 * Holds the view references of an audio-player layout and the bindable CallRecord. It leaves
 * setAudioMessage to a concrete subclass, which also implements the rebind methods of
 * ViewDataBinding. The subclass constructor passes in each view it mapped, and this constructor
 * stores them unchanged in final fields. The references therefore stay fixed for the lifetime of
 * the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.callrecording.ui.CallRecord;

/**
 * Base for an audio player: play, forward and rewind controls, time texts, seek bar, and a
 * download button with loading progress, plus the bound CallRecord.
 */
public abstract class AudioPlayerBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout playerContainer;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final ImageView rewindButton;

  @NonNull
  public final LinearLayout waveformLayout;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView elapsedText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView speakerIcon;

  /**
   * Bindable field written by the subclass's setAudioMessage. It may be null, as that setter's
   * annotation allows.
   */
  @Bindable
  public CallRecord audioMessage;

  /**
   * Several parameters share a type: five ImageViews, three TextViews and two LinearLayouts. A
   * swapped argument would compile but wire the wrong view, so the subclass call must follow this
   * order exactly.
   */
  public AudioPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout playerContainer, ImageView playButton, TextView currentTimeText,
      ImageView forwardButton, TextView totalTimeText, ImageView rewindButton,
      LinearLayout waveformLayout, ImageView downloadButton, ProgressBar loadingProgress,
      TextView elapsedText, SeekBar seekBar, ImageView speakerIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerContainer = playerContainer;
    this.playButton = playButton;
    this.currentTimeText = currentTimeText;
    this.forwardButton = forwardButton;
    this.totalTimeText = totalTimeText;
    this.rewindButton = rewindButton;
    this.waveformLayout = waveformLayout;
    this.downloadButton = downloadButton;
    this.loadingProgress = loadingProgress;
    this.elapsedText = elapsedText;
    this.seekBar = seekBar;
    this.speakerIcon = speakerIcon;
  }

  public abstract void setAudioMessage(@Nullable CallRecord audioMessage);
}
