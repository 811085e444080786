// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes. No media engine.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
    public final int rendererIndex;

    private ExoPlaybackException(Throwable cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(cause, rendererIndex);
    }
}
