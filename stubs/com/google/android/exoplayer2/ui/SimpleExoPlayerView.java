// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types the app names beside its own player classes; the player is SimpleExoPlayer's stand-in.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the player it is given; a SimpleExoPlayer draws its video on a surface in this view. */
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
        if (player instanceof com.google.android.exoplayer2.SimpleExoPlayer) {
            android.view.SurfaceView surface = new android.view.SurfaceView(getContext());
            removeAllViews();
            addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ((com.google.android.exoplayer2.SimpleExoPlayer) player).setVideoSurfaceHolder(surface.getHolder());
        }
    }

    public Object getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
