/*
 * Holds a Preview with its camera id, config and resolution, so that when a session error arrives
 * it can rebuild the session. When useCase.j(cameraId) is true, it passes B(...).d() to A and then
 * calls m; otherwise the error is ignored.
 */
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

public final class e1_2 implements SessionConfig.c_2 {
    public final Preview a;
    public final String b;
    public final androidx.camera.core.impl.PreviewConfig c;
    public final Size d;

    public e1_2(Preview owner, String cameraId, androidx.camera.core.impl.PreviewConfig config, Size resolution) {
        this.a = owner;
        this.b = cameraId;
        this.c = config;
        this.d = resolution;
    }

    /**
     * The error details are not read; only the stored values decide what happens.
     */
    @Override
    public final void a(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        Preview useCase = this.a;
        String cameraId = this.b;
        androidx.camera.core.impl.PreviewConfig config = this.c;
        Size resolution = this.d;
        if (useCase.j(cameraId)) {
            useCase.A(useCase.B(cameraId, config, resolution).d());
            useCase.m();
        }
    }
}
