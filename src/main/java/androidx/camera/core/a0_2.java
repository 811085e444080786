package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

/**
 * Keeps the owner, camera id, config and size given at construction for use when a session error
 * is reported.
 */
public final class a0_2 implements SessionConfig.ErrorListener {
    public final ImageAnalysis a;
    public final String b;
    public final androidx.camera.core.impl.ImageAnalysisConfig c;
    public final Size d;

    public a0_2(ImageAnalysis owner, String cameraId, androidx.camera.core.impl.ImageAnalysisConfig cameraConfig,
            Size surfaceSize) {
        this.a = owner;
        this.b = cameraId;
        this.c = cameraConfig;
        this.d = surfaceSize;
    }

    @Override
    public final void onError(SessionConfig sessionConfig, SessionConfig.SessionError error) {
        ImageAnalysis owner = this.a;
        androidx.camera.core.impl.utils.l_2.d();
        // 释放当前持有的 DeferrableSurface
        DeferrableSurface deferrableSurface = owner.l;
        if (deferrableSurface != null) {
            deferrableSurface.a();
            // The field is cleared after the surface is released, so a later error cannot release
            // the same surface a second time.
            owner.l = null;
        }
        // The pipeline is rebuilt only while the use case is still bound to the same camera.
        if (owner.j(this.b)) {
            owner.A(owner.D(this.b, this.c, this.d).d());
        }
    }
}
