// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX is on no
// registry served here), with a device stand-in: the provider knows a back camera ("0") and a
// front camera ("1") that capture nothing. Binding use cases to the camera a selector picks
// attaches them to it; the camera's control zooms (1x to 4x, told through the zoom state) and
// accepts focus requests. Shrunk member names as the app calls them: a() binds, b() unbinds
// all, e.a.a() lists the cameras.
package androidx.camera.lifecycle;

import android.content.Context;
import android.view.Surface;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.ZoomState;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    public final c e = new c();
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
            return Futures.immediateFuture(instance);
        }
    }

    /** Binds the use cases to the camera the selector picks and returns that camera. */
    public Camera a(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        StandInCamera camera = (StandInCamera) selector.d(e.a.a());
        for (UseCase useCase : useCases) {
            if (useCase == null) {
                continue;
            }
            if (bound.contains(useCase) && useCase.a() != camera) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
            useCase.b(camera, camera.id);
            if (!bound.contains(useCase)) {
                bound.add(useCase);
            }
        }
        return camera;
    }

    /** Unbinds every use case. */
    public void b() {
        for (UseCase useCase : bound) {
            useCase.b(null, null);
        }
        bound.clear();
    }

    /** The cameras this process can use. */
    public static final class c {
        public final d a = new d();
    }

    public static final class d implements app.dispatch.CameraInfoList {
        private final LinkedHashSet<CameraInternal> cameras = new LinkedHashSet<>();

        d() {
            cameras.add(new StandInCamera("0", 1, 90));
            cameras.add(new StandInCamera("1", 0, 270));
        }

        public LinkedHashSet<CameraInternal> a() {
            return new LinkedHashSet<>(cameras);
        }

        @Override
        public LinkedHashSet<CameraInternal> getCameras() {
            return a();
        }
    }

    /** A camera device that delivers no frames. */
    static final class StandInCamera implements Camera, CameraInternal, CameraInfoInternal, CameraControl {
        static final float MAX_ZOOM = 4.0f;

        final String id;
        final int lensFacing;
        final int sensorOrientation;
        final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(1.0f));

        StandInCamera(String id, int lensFacing, int sensorOrientation) {
            this.id = id;
            this.lensFacing = lensFacing;
            this.sensorOrientation = sensorOrientation;
        }

        private static ZoomState zoom(final float ratio) {
            return new ZoomState() {
                @Override
                public float a() {
                    return ratio;
                }
            };
        }

        /** The camera's info (as a camera) and itself as seen by the selector (CameraInternal). */
        @Override
        public CameraInfo a() {
            return this;
        }

        @Override
        public CameraControl c() {
            return this;
        }

        @Override
        public String d() {
            return id;
        }

        /** Degrees to turn the sensor's image for a display at this Surface rotation. */
        @Override
        public int e(int rotation) {
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                    : rotation == Surface.ROTATION_270 ? 270 : 0;
            return lensFacing == 1 ? (sensorOrientation - degrees + 360) % 360 : (sensorOrientation + degrees) % 360;
        }

        @Override
        public LiveData<ZoomState> h() {
            return zoomState;
        }

        @Override
        public Integer getLensFacing() {
            return lensFacing;
        }

        @Override
        public ListenableFuture<Void> startFocusAndMetering(FocusMeteringAction action) {
            return Futures.immediateFuture(null);
        }

        /** The stand-in cameras have no flash unit, so the torch can't be switched. */
        @Override
        public ListenableFuture<Void> f(boolean torchOn) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }

        /** Sets the zoom ratio, kept between 1x and the largest. */
        @Override
        public ListenableFuture<Void> c(float ratio) {
            float clamped = Math.max(1.0f, Math.min(MAX_ZOOM, ratio));
            zoomState.postValue(zoom(clamped));
            return Futures.immediateFuture(null);
        }
    }
}
