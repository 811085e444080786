package androidx.camera.core.impl;

/** The preview use case's config. */
public final class o_2 implements r_2<Object> {
    public final n_2 v;

    public o_2(n_2 config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
