/*
 * Camera manager wrapper that calls the platform CameraManager's executor-based methods directly
 * instead of using a handler and callback registry, so it passes null as the platform object.
 * Checked access failures become CameraAccessExceptionCompat. On API 28 one specific runtime
 * failure is also reported as a compat exception with code 10001. The legacy subclass overrides
 * both throwing methods without that extra runtime check.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.concurrent.Executor;

public class CameraManagerApi28Compat extends CameraManagerBaseCompat {

    public CameraManagerApi28Compat(Context context) {
        // The platform object is null here, and each base method that casts it is overridden in
        // this class.
        super(context, null);
    }

    @Override
    public void registerAvailabilityCallback(Executor executor,
                                             CameraManager.AvailabilityCallback callback) {
        mCameraManager.registerAvailabilityCallback(executor, callback);
    }

    @Override
    public void unregisterAvailabilityCallback(CameraManager.AvailabilityCallback callback) {
        mCameraManager.unregisterAvailabilityCallback(callback);
    }

    @Override
    public CameraCharacteristics getCameraCharacteristics(String cameraId)
            throws CameraAccessExceptionCompat {
        // The inner try converts the checked camera error first. The outer catch sees only runtime
        // exceptions, since the compat exception it throws is a checked type.
        try {
            try {
                return mCameraManager.getCameraCharacteristics(cameraId);
            } catch (CameraAccessException e) {
                throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
            }
        } catch (RuntimeException e) {
            if (isCameraServiceDied(e)) {
                throw new CameraAccessExceptionCompat(10001, e);
            }

            throw e;
        }
    }

    @Override
    public void openCamera(String cameraId, Executor executor,
                           CameraDevice.StateCallback callback)
            throws CameraAccessExceptionCompat {
        try {
            mCameraManager.openCamera(cameraId, executor, callback);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        } catch (IllegalArgumentException | SecurityException e) {
            throw e;
        } catch (RuntimeException e) {
            if (isCameraServiceDied(e)) {
                throw new CameraAccessExceptionCompat(10001, e);
            }

            throw e;
        }
    }

    /**
     * Matches only the exact RuntimeException class, not its subclasses, and only on API 28. Every
     * other version returns false.
     */
    public final boolean isCameraServiceDied(Throwable exception) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            // On API level 28, a plain RuntimeException whose top stack frame is
            // _enableShutterSound is treated as a camera failure.
            return exception.getClass().equals(RuntimeException.class)
                    && exception.getStackTrace() != null && exception.getStackTrace().length >= 0
                    && "_enableShutterSound".equals(exception.getStackTrace()[0].getMethodName());
        }

        return false;
    }
}
