package androidx.camera.core;

import android.util.Rational;

/**
 * Holds a zoom ratio, its minimum and maximum, and an aspect ratio as given; nothing checks that
 * the ratio lies in range.
 */
public class MeteringPoint {
    public float a;
    public float b;
    public float c;
    public Rational d;

    public MeteringPoint(float zoomRatio, float minZoomRatio, float maxZoomRatio, Rational aspectRatio) {
        this.a = zoomRatio;
        this.b = minZoomRatio;
        this.c = maxZoomRatio;
        this.d = aspectRatio;
    }
}
