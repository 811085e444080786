/*
 * Holds a zoom ratio a inside fixed bounds b (maximum) and c (minimum), plus a linear value d in
 * [0, 1] that is recomputed each time b(float) sets the ratio.
 */
package androidx.camera.camera2.internal;

public class ZoomStateImpl implements androidx.camera.core.ZoomState {
    public float a;
    public float d;
    public final float b;
    public final float c;

    public ZoomStateImpl(float maxZoomRatio, float minZoomRatio) {
        this.b = maxZoomRatio;
        this.c = minZoomRatio;
    }

    @Override
    public float a() {
        return this.a;
    }

    public void b(float zoomRatio) {
        float maxZoomRatio = this.b;
        float minZoomRatio = this.c;
        if (zoomRatio > maxZoomRatio || zoomRatio < minZoomRatio) {
            throw new IllegalArgumentException("Requested zoomRatio " + zoomRatio + " is not within valid range [" + this.c + " , " + this.b + "]");
        }
        this.a = zoomRatio;
        if (maxZoomRatio != minZoomRatio) {
            if (this.a == maxZoomRatio) {
                this.d = 1.0f;
            } else if (this.a == minZoomRatio) {
                this.d = 0.0f;
            } else {
                // The linear value follows 1/ratio: with min 1, max 4 and ratio 2, (0.5 − 1) /
                // (0.25 − 1) = 0.667. Equal bounds give 0.
                this.d = ((1.0f / this.a) - (1.0f / minZoomRatio)) / ((1.0f / maxZoomRatio) - (1.0f / minZoomRatio));
            }
        } else {
            this.d = 0.0f;
        }
    }
}
