// Stand-in for CameraX's PreviewView metering point factory (CameraX is on no registry served
// here): maps a touch on the view to a normalised point through c; d is the point used when the
// view has no size yet (outside the surface).
package androidx.camera.view;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Rational;

import androidx.camera.core.d1_2;

public class PreviewViewMeteringPointFactory extends d1_2 {
    public static final PointF d = new PointF(2.0f, 2.0f);

    public final Matrix c;

    PreviewViewMeteringPointFactory(Rational surfaceAspectRatio, int width, int height) {
        this.a = surfaceAspectRatio;
        if (width > 0 && height > 0) {
            c = new Matrix();
            c.setScale(1.0f / width, 1.0f / height);
        } else {
            c = null;
        }
    }
}
