// Stand-in for CameraX's androidx.camera.core.MeteringPoint (CameraX is on no registry served
// here): a normalised point to focus or meter on, its size and the surface aspect ratio.
package androidx.camera.core;

import android.util.Rational;

public class MeteringPoint {
    public final float x;
    public final float y;
    public final float size;
    public final Rational surfaceAspectRatio;

    public MeteringPoint(float x, float y, float size, Rational surfaceAspectRatio) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.surfaceAspectRatio = surfaceAspectRatio;
    }
}
