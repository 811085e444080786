package app.camera;

import android.hardware.camera2.CameraCharacteristics;

/**
 * One camera's characteristics, as cached by CameraManagerCompat per camera id.
 */
public final class CameraCharacteristicsCompat {
    public final CameraCharacteristics mCameraCharacteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics cameraCharacteristics) {
        this.mCameraCharacteristics = cameraCharacteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return mCameraCharacteristics.get(key);
    }
}
