// Stand-in for CameraX's androidx.camera.core.MeteringPointFactory (CameraX is on no registry
// served here): makes metering points for a surface; a is the surface aspect ratio.
package androidx.camera.core;

import android.util.Rational;

public abstract class MeteringPointFactory {
    public final Rational a;

    protected MeteringPointFactory(Rational surfaceAspectRatio) {
        this.a = surfaceAspectRatio;
    }
}
