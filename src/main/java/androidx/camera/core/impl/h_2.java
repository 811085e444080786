package androidx.camera.core.impl;

/** The image analysis use case's config. */
public final class h_2 implements r_2<Object> {
    public final OptionsBundle v;

    public h_2(OptionsBundle config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
