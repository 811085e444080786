package androidx.camera.core;

/**
 * Two accessors: a() returns an n_2 and c() returns a CameraControl.
 */
public interface j_2 {

    n_2 a();

    CameraControl c();
}
