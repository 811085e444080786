/*
 * Holds a track's id and file path together with the seek bar, duration text and play button that
 * AudioPlayer updates while this track is current.
 */
package app.audio2;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

public class PlaybackItem {

    /**
     * AudioPlayer compares items by this id to tell resume from a track switch.
     */
    public String trackId;
    public String path;
    public SeekBar seekBar;
    public TextView durationView;
    public ImageView playButton;

    public PlaybackItem(String trackId, String path, SeekBar seekBar, TextView durationView, ImageView playButton) {
        this.trackId = trackId;
        this.path = path;
        this.seekBar = seekBar;
        this.durationView = durationView;
        this.playButton = playButton;
    }
}
