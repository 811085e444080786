/*
 * Plays one local audio file at a time through a single shared MediaPlayer, and keeps the current
 * PlaybackItem's play button, seek bar and duration text in step with it. togglePlay chooses
 * between pausing, resuming and switching tracks. Switching calls stopAndReset on the old item
 * before startPlayback opens the new one. While playing, a Timer runs a ProgressTimerTask every
 * 100 ms. Pause and stop cancel that Timer, so resuming has to create a new one.
 */
package app.audio2;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.SeekBar;

import androidx.camera.core.impl.utils.l_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Timer;

public class AudioPlayer {

    public MediaPlayer mediaPlayer;

    /**
     * The item whose views are bound to the player, or null when nothing is loaded; clearing it
     * stops leftover progress ticks from touching views.
     */
    public PlaybackItem current;

    public Timer timer;

    public static AudioPlayer instance;

    public int playIcon = 0, pauseIcon = 0;

    public static AudioPlayer getInstance() {
        // Created on the first call; the constructor is public, so other instances can still be
        // made.
        if (instance == null) instance = new AudioPlayer();

        return instance;
    }

    public AudioPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                // After completion isPlaying is false, so this only restores the item's views and
                // clears current; startPlayback resets the player before it is used again.
                stopAndReset();
            }
        });

        this.playIcon = R.drawable.ic_audio_play;
        this.pauseIcon = R.drawable.ic_audio_pause;
    }

    public void release() {
        if (current != null) stopAndReset();
    }

    public final void stopAndReset() {
        // A paused player is neither stopped nor reset here; startPlayback resets it later.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }

        if (timer != null) timer.cancel();

        if (current != null) {
            if (current.playButton != null) current.playButton.setImageResource(playIcon);

            if (current.seekBar != null) current.seekBar.setProgress(0);

            if (current.durationView != null)
                current.durationView.setText(l_2.k(current.path));

            current = null;
        }
    }

    public void togglePlay(PlaybackItem playbackItem) {
        // Tracks are matched by trackId, not by object identity.
        boolean isCurrent = current != null && current.trackId.equals(playbackItem.trackId);

        if (isCurrent) {
            if (mediaPlayer.isPlaying()) pause();
            else {
                if (current == null) startPlayback();
                else {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();

                        current.playButton.setImageResource(pauseIcon);

                        // pause cancelled the previous Timer, and a cancelled Timer cannot
                        // schedule again, so a new one is needed.
                        timer = new Timer();
                        timer.scheduleAtFixedRate(new ProgressTimerTask(AudioPlayer.this), 0, 100);
                    }
                }
            }

        } else {
            // Restores the old item's play icon and zeroes its seek bar: with A playing and B
            // tapped, A is back at progress 0 before B starts.
            if (current != null) stopAndReset();

            current = playbackItem;
            startPlayback();
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();

            current.playButton.setImageResource(playIcon);

            timer.cancel();
        }
    }

    /**
     * Requires current to be set. Any exception is printed, the player is reset and current is
     * cleared.
     */
    public final void startPlayback() {
        try {
            // Returns the player to idle, so setDataSource is allowed whatever state the last
            // track left it in.
            mediaPlayer.reset();

            String authority = AppContext.getInstance().context.getPackageName() + ".provider";
            File file = new File(current.path);
            // getUriForFile throws if no provider is registered under this authority, and the
            // catch below handles that.
            Uri fileUri = FileProvider.getUriForFile(AppContext.getInstance().context, authority, file);

            mediaPlayer.setDataSource(AppContext.getInstance().context, fileUri);
            mediaPlayer.prepare();
            mediaPlayer.start();

            current.playButton.setImageResource(pauseIcon);
            current.seekBar.setProgress(0);
            current.seekBar.setOnSeekBarChangeListener(seekListener);

            // Seek bar works in steps of 100 ms
            current.seekBar.setMax(mediaPlayer.getDuration() / 100);
            current.durationView.setText(l_2.k(current.path));

            timer = new Timer();
            timer.scheduleAtFixedRate(new ProgressTimerTask(AudioPlayer.this), 0, 100);

        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.reset();
            current = null;
        }
    }

    /**
     * Only user drags act. While playing, a drag seeks to progress × 100 ms; when paused or idle,
     * the bar snaps back to 0.
     */
    public SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // With the max set to duration / 100, a 65,432 ms track gets 654 steps, and
                // dragging to 250 seeks to 25,000 ms.
                if (mediaPlayer.isPlaying()) mediaPlayer.seekTo(seekBar.getProgress() * 100);
                else seekBar.setProgress(0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
}
