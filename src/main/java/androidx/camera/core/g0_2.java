/*
 * Handles a session error reported for an ImageCapture by replaying a rebuild with the camera id,
 * config and resolution captured at construction. The session config and error passed to a are not
 * read.
 */
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

public final class g0_2 implements SessionConfig.c_2 {
    public final ImageCapture camera;
    public final String cameraId;
    public final androidx.camera.core.impl.ImageCaptureConfig useCaseConfig;
    public final Size resolution;

    @Override
    public final void a(SessionConfig sessionConfig, SessionConfig.SessionError sessionError) {
        ImageCapture camera = this.camera;
        String str = this.cameraId;
        androidx.camera.core.impl.ImageCaptureConfig config = this.useCaseConfig;
        Size size = this.resolution;
        camera.B();

        if (camera.j(str)) {
            // y is assigned before its d() result is passed to A, so y holds the value that was
            // just rebuilt.
            camera.A((camera.y = camera.D(str, config, size)).d());
            camera.m();
        }
    }

    public g0_2(ImageCapture camera, String str,
                androidx.camera.core.impl.ImageCaptureConfig config, Size size) {
        this.camera = camera;
        this.cameraId = str;
        this.useCaseConfig = config;
        this.resolution = size;
    }
}
