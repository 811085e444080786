package androidx.camera.core.impl;

/** The registry of camera states the state machine (CameraStateMachine) belongs to: a is how many cameras may be open at once. */
public final class CameraStateRegistry {
    public final int a;

    public CameraStateRegistry(int maxAllowedOpenedCameras) {
        this.a = maxAllowedOpenedCameras;
    }
}
