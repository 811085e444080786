package androidx.camera.core;

import android.util.Rational;

/**
 * Holds a point's x and y, its size and the surface's aspect ratio as given; nothing checks that
 * they lie in range.
 */
public class MeteringPoint {
    public float a;
    public float b;
    public float c;
    public Rational d;

    public MeteringPoint(float x, float y, float size, Rational surfaceAspectRatio) {
        this.a = x;
        this.b = y;
        this.c = size;
        this.d = surfaceAspectRatio;
    }
}
