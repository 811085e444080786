/*
 * Camera manager variant that keeps the API 28 class's executor-based calls but drops its
 * runtime-exception handling. Both the characteristics lookup and camera opening convert only
 * CameraAccessException, and any runtime exception propagates unchanged.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public class CameraManagerLegacyCompat extends CameraManagerApi28Compat {

    public CameraManagerLegacyCompat(Context context) {
        super(context);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId)
            throws CameraAccessExceptionCompat {
        try {
            return mCameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }

    @Override
    public void openCamera(String cameraId, Executor executor,
                           CameraDevice.StateCallback callback)
            throws CameraAccessExceptionCompat {
        // Unlike the parent, no RuntimeException is checked for service death here, so the API 28
        // shutter-sound failure surfaces as it is.
        try {
            mCameraManager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
