package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.SessionConfig;

/** The image analysis use case: l is the surface its analyzer reads from, released on a session error (a0_2). */
public final class ImageAnalysis extends UseCase {
    public final androidx.camera.core.impl.ImageAnalysisConfig config;
    public DeferrableSurface l;
    public SessionConfig sessionConfig;

    public ImageAnalysis(androidx.camera.core.impl.ImageAnalysisConfig config) {
        this.config = config;
    }

    public boolean j(String id) {
        return c() != null && c().equals(id);
    }

    /** A session config for the camera; a session error rebuilds it (a0_2). */
    public SessionConfig.b D(String id, androidx.camera.core.impl.ImageAnalysisConfig useCaseConfig, Size resolution) {
        SessionConfig.b builder = new SessionConfig.b();
        builder.a(new a0_2(this, id, useCaseConfig, resolution)::onError);
        return builder;
    }

    public void A(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
