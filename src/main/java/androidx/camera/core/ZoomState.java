package androidx.camera.core;

/**
 * A single float accessor. CameraInfo.h() publishes it as LiveData.
 */
public interface ZoomState {
    float a();
}
