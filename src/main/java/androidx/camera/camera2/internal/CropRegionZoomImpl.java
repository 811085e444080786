package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Objects;

/**
 * Zoom by crop region, for cameras without a zoom ratio range (before Android 11): a ratio r keeps
 * the centred 1/r of the sensor's active array, and a future completes once a capture result
 * carries that crop region.
 */
public final class CropRegionZoomImpl implements ZoomControl.b_2 {
    public final app.camera.CameraCharacteristicsCompat a;
    public Rect b;
    public Rect c;
    public CallbackToFutureAdapter.Completer<Void> d;

    public CropRegionZoomImpl(app.camera.CameraCharacteristicsCompat characteristics) {
        this.a = characteristics;
    }

    @Override
    public void a(TotalCaptureResult totalCaptureResult) {
        if (d == null) {
            return;
        }
        CaptureRequest request = totalCaptureResult.getRequest();
        Rect cropRegion = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
        if (c != null && c.equals(cropRegion)) {
            d.set(null);
            d = null;
            c = null;
        }
    }

    @Override
    public void b(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer) {
        Rect sensorRect = activeArray();
        float cropWidth = sensorRect.width() / zoomRatio;
        float cropHeight = sensorRect.height() / zoomRatio;
        float left = (sensorRect.width() - cropWidth) / 2.0f;
        float top = (sensorRect.height() - cropHeight) / 2.0f;
        b = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        if (d != null) {
            a0.b_2.c("There is a new zoomRatio being set", d);
        }
        c = b;
        d = completer;
    }

    /** Largest ratio: the sensor's maximum digital zoom. */
    @Override
    public float c() {
        Float maxZoom = a.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        return maxZoom == null || maxZoom < 1.0f ? 1.0f : maxZoom;
    }

    @Override
    public float d() {
        return 1.0f;
    }

    @Override
    public void e(cameraoptions.Camera2Options.Builder builder) {
        if (b != null) {
            builder.d(CaptureRequest.SCALER_CROP_REGION, b);
        }
    }

    @Override
    public Rect f() {
        return b != null ? b : activeArray();
    }

    @Override
    public void g() {
        c = null;
        b = null;
        if (d != null) {
            a0.b_2.c("Camera is not active.", d);
            d = null;
        }
    }

    private Rect activeArray() {
        Rect rect = a.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        return rect;
    }
}
