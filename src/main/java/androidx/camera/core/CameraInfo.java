package androidx.camera.core;

import androidx.lifecycle.LiveData;

/**
 * Element type that CameraFilter filters work on. CameraSelector matches these values by equals.
 */
public interface CameraInfo {
    String d();

    int e(int rotation);

    LiveData<ZoomState> h();
}
