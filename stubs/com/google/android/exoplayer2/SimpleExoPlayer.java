// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types and members the app calls. The player runs on the platform's MediaPlayer and reports its
// states (buffering, ready, ended) and errors to the listeners on the thread that made it.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean playWhenReady;
    private boolean prepared;
    private int state = STATE_IDLE;
    /** Position and duration when the media was let go, kept for what is read after stop. */
    private long lastPosition;
    private long lastDuration = C_TIME_UNSET;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        release();
        lastPosition = 0;
        lastDuration = C_TIME_UNSET;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        prepared = false;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            for (EventListener l : listeners) {
                l.onTimelineChanged(new Timeline(), null);
                l.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray(0));
                l.onLoadingChanged(false);
            }
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> setState(STATE_ENDED));
        player.setOnErrorListener((mp, what, extra) -> {
            ExoPlaybackException error = ExoPlaybackException.createForRenderer(
                    new IOException("media error " + what + "/" + extra), 0);
            for (EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
            return true;
        });
        try {
            player.setDataSource(((ExtractorMediaSource) mediaSource).uri.toString());
            if (surfaceHolder != null) {
                player.setDisplay(surfaceHolder);
            }
            for (EventListener l : listeners) {
                l.onLoadingChanged(true);
            }
            setState(STATE_BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            ExoPlaybackException error = ExoPlaybackException.createForRenderer(e instanceof IOException ? e : new IOException(e), 0);
            for (EventListener l : listeners) {
                l.onPlayerError(error);
            }
            setState(STATE_IDLE);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void stop() {
        release();
        setState(STATE_IDLE);
    }

    public void release() {
        if (mediaPlayer != null) {
            lastPosition = getCurrentPosition();
            lastDuration = getDuration();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** Milliseconds played; 0 before the media is ready. */
    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : lastPosition;
    }

    /** Milliseconds of media, or the unknown duration (a negative value) before any was ready. */
    @Override
    public long getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : lastDuration;
    }

    private static final long C_TIME_UNSET = Long.MIN_VALUE + 1;

    /** Listeners hear of a change of state only. */
    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, newState);
        }
    }
}
