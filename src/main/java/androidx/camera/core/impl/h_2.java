package androidx.camera.core.impl;

/** The image analysis use case's config. */
public final class h_2 implements r_2<Object> {
    public final n_2 v;

    public h_2(n_2 config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
