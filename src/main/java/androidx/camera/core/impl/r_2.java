package androidx.camera.core.impl;

/** A use case's config; n() is its default capture config. */
public interface r_2<T> extends p_2 {
    Config.a<e_2> m = new androidx.camera.core.impl.a<>("camerax.core.useCase.defaultCaptureConfig", e_2.class, null);

    default e_2 n(e_2 valueIfMissing) {
        return e(m, valueIfMissing);
    }
}
