// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes. No media engine.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the player it is given; with no engine it shows nothing. */
public class SimpleExoPlayerView extends FrameLayout {
    private Object player;
    private boolean useController = true;

    public SimpleExoPlayerView(Context context) {
        super(context);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(Object player) {
        this.player = player;
    }

    public Object getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
