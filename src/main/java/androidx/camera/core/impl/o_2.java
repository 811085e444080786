package androidx.camera.core.impl;

/** The preview use case's config. */
public final class o_2 implements r_2<Object> {
    public final OptionsBundle v;

    public o_2(OptionsBundle config) {
        this.v = config;
    }

    @Override
    public Config b() {
        return v;
    }
}
