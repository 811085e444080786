/*
 * Wraps a platform camera manager chosen by API level, caches per-camera characteristics, and
 * adapts availability callbacks so they reach their delegate on a chosen executor.
 * ExecutorAvailabilityCallback receives each platform event and posts a runnable that calls back
 * through its delegate field. Kind 0 of three runnable classes carries the three event types.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CameraManagerCompat {
    /**
     * Guarded by synchronizing on the map itself; entries are added on first lookup and never
     * removed.
     */
    public final Map<String, CameraCharacteristicsCompat> mCameraCharacteristics = new ArrayMap<>(4);
    public final CameraManagerPlatform mImpl;

    public static final class ExecutorAvailabilityCallback extends CameraManager.AvailabilityCallback {
        /**
         * Lock shared by the three event methods. Posting happens while it is held, so a change to
         * suppressed made under this lock stops every later post.
         */
        public final Object lock = new Object();
        public boolean suppressed = false;
        public final Executor executor;
        public final CameraManager.AvailabilityCallback delegate;

        public ExecutorAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback) {
            this.executor = executor;
            this.delegate = availabilityCallback;
        }

        @Override
        public void onCameraAccessPrioritiesChanged() {
            synchronized (this.lock) {
                if (!this.suppressed) {
                    this.executor.execute(new MultiActionRunnable(this, 0));
                }
            }
        }

        @Override
        public void onCameraAvailable(String str) {
            synchronized (this.lock) {
                if (!this.suppressed) {
                    this.executor.execute(new MixedActionRunnable(this, str, 0));
                }
            }
        }

        @Override
        public void onCameraUnavailable(String str) {
            synchronized (this.lock) {
                if (!this.suppressed) {
                    this.executor.execute(new CameraCallbackRunnable(this, str, 0));
                }
            }
        }
    }

    public interface CameraManagerPlatform {
        CameraCharacteristics getCameraCharacteristics(String str) throws CameraAccessExceptionCompat;

        void openCamera(String str, Executor executor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat;

        void registerAvailabilityCallback(Executor executor, CameraManager.AvailabilityCallback availabilityCallback);

        void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback availabilityCallback);
    }

    public CameraManagerCompat(CameraManagerPlatform cameraManagerPlatform) {
        this.mImpl = cameraManagerPlatform;
    }

    // Picks the platform implementation matching the running API level.
    public static CameraManagerCompat create(Context context, Handler handler) {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 29 and above use the legacy class, 28 uses the API-28 class, and anything lower uses
        // the base class with a handler-backed callback registry; for example, SDK 27 takes the
        // last branch.
        return new CameraManagerCompat(sdkInt >= 29 ? new CameraManagerLegacyCompat(context)
                : sdkInt >= 28 ? new CameraManagerApi28Compat(context)
                : new CameraManagerBaseCompat(context, new CameraManagerBaseCompat.CallbackRegistry(handler)));
    }

    public CameraCharacteristicsCompat getCharacteristics(String str) throws CameraAccessExceptionCompat {
        CameraCharacteristicsCompat cameraCharacteristicsCompat;
        // Holding the lock across the platform call means concurrent first lookups for one id
        // build a single cached instance.
        synchronized (this.mCameraCharacteristics) {
            cameraCharacteristicsCompat = this.mCameraCharacteristics.get(str);
            if (cameraCharacteristicsCompat == null) {
                try {
                    CameraCharacteristics characteristics = this.mImpl.getCameraCharacteristics(str);
                    cameraCharacteristicsCompat = new CameraCharacteristicsCompat(characteristics);
                    this.mCameraCharacteristics.put(str, cameraCharacteristicsCompat);
                } catch (AssertionError e) {
                    throw new CameraAccessExceptionCompat(10002, e.getMessage(), e);
                }
            }
        }
        return cameraCharacteristicsCompat;
    }
}
