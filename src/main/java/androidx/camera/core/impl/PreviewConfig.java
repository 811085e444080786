package androidx.camera.core.impl;

/** The preview use case's config. */
public final class PreviewConfig implements UseCaseConfig<Object> {
    public final OptionsBundle v;

    public PreviewConfig(OptionsBundle config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
