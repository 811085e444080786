package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;

/**
 * A platform capture result together with the tag bundle of its request.
 */
public final class Camera2CameraCaptureResult implements a0.CameraCaptureResult {
    public final a0.MutableTagBundle a;
    public final CaptureResult b;

    public Camera2CameraCaptureResult(a0.MutableTagBundle tagBundle, CaptureResult captureResult) {
        this.a = tagBundle;
        this.b = captureResult;
    }

    @Override
    public a0.MutableTagBundle a() {
        return a;
    }

    /** Sensor timestamp in nanoseconds, or -1 when the result lacks it. */
    @Override
    public long e() {
        Long timestamp = b.get(CaptureResult.SENSOR_TIMESTAMP);
        return timestamp == null ? -1L : timestamp;
    }
}
