/*
 * Runnable that copies its boolean into the camera's K field. Only when the boolean is true and
 * the state is PENDING_OPEN or REOPENING does it call F(false); false only updates K.
 */
package androidx.camera.camera2.internal;

public final class g0_2 implements Runnable {
    public final Camera2CameraImpl a;
    public final boolean b;

    @Override
    public final void run() {
        Camera2CameraImpl camera = this.a;
        camera.K = b;
        if (b) {
            if (camera.e == Camera2CameraImpl.InternalState.PENDING_OPEN
                    || camera.e == Camera2CameraImpl.InternalState.REOPENING) {
                camera.F(false);
            }

        }
    }

    public g0_2(Camera2CameraImpl camera, boolean enabled) {
        this.a = camera;
        this.b = enabled;
    }
}
