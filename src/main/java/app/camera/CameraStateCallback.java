package app.camera;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

/**
 * Re-posts each camera device event to the executor given to openCamera, for API levels whose
 * CameraManager only takes a Handler.
 */
public final class CameraStateCallback extends CameraDevice.StateCallback {
    public final Executor executor;
    public final CameraDevice.StateCallback delegate;

    public CameraStateCallback(Executor executor, CameraDevice.StateCallback stateCallback) {
        this.executor = executor;
        this.delegate = stateCallback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        executor.execute(() -> delegate.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> delegate.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> delegate.onError(camera, error));
    }

    @Override
    public void onClosed(CameraDevice camera) {
        executor.execute(() -> delegate.onClosed(camera));
    }
}
