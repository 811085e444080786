/*
 * Picks a zoom backend for one camera and keeps a zoom state with an observable copy of it. The
 * constructor chooses a b_2 implementation from the camera characteristics. It seeds a
 * ZoomStateImpl with that implementation's c() as maximum and d() as minimum at ratio 1.0,
 * publishes it through d, and registers listener g, which passes each TotalCaptureResult to the
 * chosen implementation. Method b publishes later states from any thread.
 */
package androidx.camera.camera2.internal;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Looper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class ZoomControl {
    public boolean f = false;
    public Camera2CameraControlImpl.c_2 g = new Camera2CameraControlImpl.c_2() {
        @Override
        public boolean a(TotalCaptureResult captureResult) {
            ZoomControl.this.e.a(captureResult);
            return false;
        }
    };
    public final Camera2CameraControlImpl a;
    public final Executor b;
    public final b_2 e;
    public final ZoomStateImpl c;
    public final androidx.lifecycle.MutableLiveData<androidx.camera.core.ZoomState> d;

    public interface b_2 {
        void a(TotalCaptureResult captureResult);

        void b(float zoomRatio, CallbackToFutureAdapter.Completer<Void> completer);

        float c();

        float d();

        void e(cameraoptions.Camera2Options.Builder builder);

        Rect f();

        void g();
    }

    public ZoomControl(Camera2CameraControlImpl cameraControl, app.camera.CameraCharacteristicsCompat characteristics, Executor executor) {
        this.a = cameraControl;
        this.b = executor;
        this.e = a(characteristics);
        // e must already be assigned here, because its c() and d() give the maximum and minimum.
        // Setting ratio 1.0 on the next line throws IllegalArgumentException if 1.0 lies outside
        // that range.
        this.c = new ZoomStateImpl(this.e.c(), this.e.d());
        this.c.b(1.0f);
        this.d = new androidx.lifecycle.MutableLiveData<>(c0.ImmutableZoomState.b(this.c));
        cameraControl.j(this.g);
    }

    public static b_2 a(app.camera.CameraCharacteristicsCompat characteristics) {
        boolean zoomRatioSupported;
        // The SDK check runs first, so the API 30 key is never queried on older releases. Devices
        // without a reported range fall back to CropRegionZoomImpl.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) == null) {
            zoomRatioSupported = false;
        } else {
            zoomRatioSupported = true;
        }
        if (zoomRatioSupported) {
            return new a(characteristics);
        }
        return new CropRegionZoomImpl(characteristics);
    }

    public final void b(androidx.camera.core.ZoomState zoomState) {
        // LiveData's setValue may only be called on the main thread, so other threads use
        // postValue. postValue delivers later on the main thread and keeps only the latest value
        // when several are posted before delivery.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.d.setValue(zoomState);
        } else {
            this.d.postValue(zoomState);
        }
    }
}
