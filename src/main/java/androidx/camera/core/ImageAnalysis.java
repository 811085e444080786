package androidx.camera.core;

import androidx.camera.core.impl.DeferrableSurface;

/** The image analysis use case: l is the surface its analyzer reads from, released on a session error (a0_2). */
public final class ImageAnalysis extends UseCase {
    public final androidx.camera.core.impl.ImageAnalysisConfig config;
    public DeferrableSurface l;

    public ImageAnalysis(androidx.camera.core.impl.ImageAnalysisConfig config) {
        this.config = config;
    }
}
