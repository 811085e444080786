package com.elvalio.itelmobiledialer.confide;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Timer;

/**
 * Plays the voice part of a confide message: the play button toggles play and pause
 * (ConfideAudioPlayClickListener), the bar follows the position every 100 ms
 * (ConfideAudioProgressTask), and the end of the file resets the button
 * (ConfideAudioCompletionListener).
 */
public class AudioPlayerController {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final ImageView playButton;
    public final ProgressBar progressBar;
    public final int playIcon;
    public final int pauseIcon;
    public String filePath;
    public boolean isPaused;
    public Timer timer = new Timer();

    public AudioPlayerController(String filePath, ImageView playButton, ProgressBar progressBar, int playIcon, int pauseIcon) {
        this.filePath = filePath;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        playButton.setImageResource(playIcon);
        playButton.setOnClickListener(new ConfideAudioPlayClickListener(this));
        mediaPlayer.setOnCompletionListener(new ConfideAudioCompletionListener(this));
    }

    /** Stops playing and frees the player. */
    public void release() {
        timer.cancel();
        mediaPlayer.release();
    }
}
