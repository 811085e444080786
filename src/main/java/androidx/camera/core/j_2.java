package androidx.camera.core;

/**
 * Two accessors: a() returns an CameraInfo and c() returns a CameraControl.
 */
public interface j_2 {

    CameraInfo a();

    CameraControl c();
}
