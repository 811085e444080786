package androidx.camera.core.impl;

/** The image analysis use case's config. */
public final class ImageAnalysisConfig implements UseCaseConfig<Object> {
    public final OptionsBundle v;

    public ImageAnalysisConfig(OptionsBundle config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
