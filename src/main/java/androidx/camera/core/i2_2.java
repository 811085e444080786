/*
 * Deferred task that releases a MediaCodec when run, but only if the flag is set and a codec was
 * given.
 */
package androidx.camera.core;

import android.media.MediaCodec;

public final class i2_2 implements Runnable {
    public final boolean a;
    public final MediaCodec b;

    @Override // java.lang.Runnable
    public final void run() {
        boolean shouldRelease = this.a;
        MediaCodec codec = this.b;
        if (shouldRelease && codec != null) {
            codec.release();
        }
    }

    public i2_2(boolean shouldRelease, MediaCodec codec) {
        this.a = shouldRelease;
        this.b = codec;
    }
}
