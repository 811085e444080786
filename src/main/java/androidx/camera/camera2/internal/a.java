/*
 * Drives zoom through the CONTROL_ZOOM_RATIO capture request key, with limits read once from the
 * zoom ratio range characteristic. b stores a new ratio in c and e and keeps its completer in d,
 * first passing any older completer to a0.b_2.c. e copies c into each request builder. a completes
 * d only when a capture result's request carries the awaited ratio e, and g resets the ratio to
 * 1.0 and drops d.
 */
package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Objects;

public final class a implements ZoomControl.b_2
{
    public final Range<Float> b;
    public final app.camera.CameraCharacteristicsCompat a;
    /**
     * Ratio written into every request; it is 1.0 at start and after g.
     */
    public float c = 1.0f;
    /**
     * Ratio that the pending completer waits to see in capture results.
     */
    public float e = 1.0f;
    public CallbackToFutureAdapter.Completer<Void> d;

    public a(final app.camera.CameraCharacteristicsCompat characteristics) {
        this.a = characteristics;
        b = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void b(final float zoomRatio, final CallbackToFutureAdapter.Completer<Void> completer) {
        this.c = zoomRatio;
        // A pending request is superseded by the new ratio
        if (this.d != null) {
            a0.b_2.c("There is a new zoomRatio being set", this.d);
        }
        this.e = this.c;
        this.d = completer;
    }

    @Override
    public float c() {
        return b.getUpper();
    }

    @Override
    public float d() {
        return b.getLower();
    }

    @Override
    public Rect f() {
        final Rect rect = a.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Throws NullPointerException when the characteristics lack the active array size.
        Objects.requireNonNull(rect);
        return rect;
    }

    @Override
    public void g() {
        c = 1.0f;
        if (d != null) {
            a0.b_2.c("Camera is not active.", d);
            d = null;
        }
    }

    // Completes the pending request once a capture result carries the target ratio
    @Override
    public void a(final TotalCaptureResult totalCaptureResult) {
        if (d == null) {
            return;
        }
        final CaptureRequest request = totalCaptureResult.getRequest();
        Float n;
        if (request == null) {
            n = null;
        }
        else {
            n = request.get(CaptureRequest.CONTROL_ZOOM_RATIO);
        }
        if (n == null) {
            return;
        }
        // This is an exact float match after unboxing. For example, with e set to 2.0, a late
        // result whose request still carries 1.5 leaves d pending until a result with 2.0 arrives.
        if (e != n) {
            return;
        }
        d.set(null);
        d = null;
    }

    @Override
    public void e(final cameraoptions.Camera2Options.Builder captureRequestBuilder) {
        captureRequestBuilder.d(CaptureRequest.CONTROL_ZOOM_RATIO, c);
    }
}
