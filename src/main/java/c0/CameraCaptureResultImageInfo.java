package c0;

import android.graphics.Matrix;

import app.dispatch.TagBundle;

/**
 * The image info taken from a capture result (b1_2 keeps one per timestamp): the request's tags
 * and the sensor timestamp; the image is not rotated and has no transform.
 */
public final class CameraCaptureResultImageInfo extends androidx.camera.core.ImmutableImageInfo {
    public final a0.CameraCaptureResult a;

    public CameraCaptureResultImageInfo(a0.CameraCaptureResult captureResult) {
        this.a = captureResult;
    }

    @Override
    public TagBundle a() {
        return a.a();
    }

    @Override
    public int b() {
        return 0;
    }

    @Override
    public long d() {
        return a.e();
    }

    @Override
    public Matrix e() {
        return new Matrix();
    }
}
