package androidx.camera.core;

/**
 * Two accessors: a() returns an CameraInfo and c() returns a CameraControl.
 */
public interface Camera {

    CameraInfo a();

    CameraControl c();
}
