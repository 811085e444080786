// Stand-in for CameraX's androidx.camera.core.impl.CameraInternal (CameraX is on no registry
// served here): a camera as the selector sees it; a() is its camera info.
package androidx.camera.core.impl;

public interface CameraInternal {
    enum State {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED,
        RELEASING,
        RELEASED
    }

    androidx.camera.core.CameraInfo a();
}
