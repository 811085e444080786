package androidx.camera.core.impl;

/** A use case's config; n() is its default capture config. */
public interface UseCaseConfig<T> extends ReadableConfig {
    Config.a<CaptureConfig> m = new androidx.camera.core.impl.a<>("camerax.core.useCase.defaultCaptureConfig", CaptureConfig.class, null);

    default CaptureConfig n(CaptureConfig valueIfMissing) {
        return e(m, valueIfMissing);
    }
}
