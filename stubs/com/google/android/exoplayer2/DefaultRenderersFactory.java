// Stand-in for ExoPlayer (com.google.android.exoplayer2; not served by any registry here): only the
// types and members the app calls.
package com.google.android.exoplayer2;

import android.content.Context;

/** The stand-in renders through the platform's media player; this keeps its context. */
public class DefaultRenderersFactory implements RenderersFactory {
    public final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
