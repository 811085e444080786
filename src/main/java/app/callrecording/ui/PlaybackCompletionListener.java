/*
 * Frees the adapter's shared player when playback ends. It resets and releases whatever player the
 * adapter holds at that moment, not the mp argument, and clears the field so the next play builds
 * a new one.
 */
package app.callrecording.ui;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DownloadPermissionCallback owner;

    public PlaybackCompletionListener(DownloadPermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        DownloadPermissionCallback owner = this.owner;
        if (owner.adapter.mediaPlayer != null) {
            owner.adapter.mediaPlayer.reset();
            owner.adapter.mediaPlayer.release();
            owner.adapter.mediaPlayer = null;
        }
    }
}
