package androidx.camera.core.impl;

/** The still-image capture use case's config; w is its capture mode (0 fastest, 1 best quality). */
public final class ImageCaptureConfig implements UseCaseConfig<Object> {
    public static final Config.a<Integer> w = new androidx.camera.core.impl.a<>("camerax.core.imageCapture.captureMode", Integer.class, null);

    public final OptionsBundle v;

    public ImageCaptureConfig(OptionsBundle config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
