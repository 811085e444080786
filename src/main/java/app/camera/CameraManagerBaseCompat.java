/*
 * Adapts the handler-based CameraManager methods to an executor-based interface. Callbacks are
 * wrapped so their events go to a supplied executor, while the platform calls the handler stored
 * in a CallbackRegistry passed as the platform object. The registry's map keeps one wrapper per
 * availability callback, so registering the same callback again reuses it and unregistering finds
 * the exact wrapper the platform holds. Checked camera errors are converted to
 * CameraAccessExceptionCompat.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import app.camera.CameraManagerCompat.CameraManagerPlatform;
import app.camera.CameraManagerCompat.ExecutorAvailabilityCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class CameraManagerBaseCompat implements CameraManagerPlatform {
    public final CameraManager mCameraManager;
    /**
     * The register, unregister and open methods cast this to CallbackRegistry, so it must be one
     * whenever those are called.
     */
    public final Object mPlatformObject;

    public CameraManagerBaseCompat(Context context, Object platformObject) {
        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        mPlatformObject = platformObject;
    }

    /**
     * Holds the handler for platform callbacks and the callback-to-wrapper map. Access to the map
     * is guarded by synchronizing on the map itself.
     */
    public static final class CallbackRegistry {
        public final Handler mHandler;
        public final Map<CameraManager.AvailabilityCallback, ExecutorAvailabilityCallback> mCallbackMap =
                new HashMap<>();

        public CallbackRegistry(Handler handler) {
            mHandler = handler;
        }
    }

    @Override
    public void registerAvailabilityCallback(Executor executor,
                                             CameraManager.AvailabilityCallback callback) {
        if (executor == null) {
            throw new IllegalArgumentException("executor was null");
        }

        // Stays null only for a null callback, which skips the map entirely.
        ExecutorAvailabilityCallback wrapper = null;
        CallbackRegistry callbackRegistry = (CallbackRegistry) mPlatformObject;
        if (callback != null) {
            synchronized (callbackRegistry.mCallbackMap) {
                // Register camera availability callback using a single ExecutorAvailabilityCallback
                // associated with the provided AvailabilityCallback. Since the same
                // AvailabilityCallback can be registered more than once, we reuse the
                // ExecutorAvailabilityCallback.
                wrapper = callbackRegistry.mCallbackMap.get(callback);
                if (wrapper == null) {
                    // The executor is fixed when the wrapper is first created. A later
                    // registration of the same callback with a different executor keeps the first
                    // one.
                    wrapper = new ExecutorAvailabilityCallback(executor, callback);
                    callbackRegistry.mCallbackMap.put(callback, wrapper);
                }
            }
        }

        mCameraManager.registerAvailabilityCallback(wrapper, callbackRegistry.mHandler);
    }

    @Override
    public void unregisterAvailabilityCallback(
            CameraManager.AvailabilityCallback callback) {
        ExecutorAvailabilityCallback wrapper = null;
        if (callback != null) {
            CallbackRegistry callbackRegistry = (CallbackRegistry) mPlatformObject;
            synchronized (callbackRegistry.mCallbackMap) {
                // Lookup the ExecutorAvailabilityCallback associated with the provided AvailabilityCallback.
                wrapper = callbackRegistry.mCallbackMap.remove(callback);
            }
        }

        // The entry is already removed from the map, so a later register for the same callback
        // builds a new wrapper instead of reusing this suppressed one.
        if (wrapper != null) {
            synchronized (wrapper.lock) {
                // Mark the wrapper as removed.
                wrapper.suppressed = true;
            }
        }

        mCameraManager.unregisterAvailabilityCallback(wrapper);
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
        Objects.requireNonNull(executor);
        Objects.requireNonNull(callback);

        // Each open builds a new CameraStateCallback around the executor and callback, which the
        // platform calls on the registry's handler.
        CameraStateCallback wrapper = new CameraStateCallback(executor, callback);
        try {
            mCameraManager.openCamera(cameraId, wrapper,
                    /*handler*/((CallbackRegistry) mPlatformObject).mHandler);
        } catch (CameraAccessException e) {
            throw CameraAccessExceptionCompat.toCameraAccessExceptionCompat(e);
        }
    }
}
