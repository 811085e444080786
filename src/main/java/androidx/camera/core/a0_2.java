package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

/**
 * Only the owner is kept. The camera id, config and size passed to the constructor are not stored.
 */
public final class a0_2 implements SessionConfig.ErrorListener {
    public final ImageAnalysis a;

    public a0_2(ImageAnalysis owner, String cameraId, androidx.camera.core.impl.ImageAnalysisConfig cameraConfig,
            Size surfaceSize) {
        this.a = owner;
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
        // 始终抛出 NullPointerException
        throw null;
    }
}
