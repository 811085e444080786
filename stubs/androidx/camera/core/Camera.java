// Stand-in for CameraX's androidx.camera.core.Camera (CameraX is on no registry served here): a
// bound camera's control and info.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    n_2 getCameraInfo();
}
