package androidx.camera.core;


import java.util.Objects;

public final class n1_2 implements a0.ImageReaderProxy.a {
    public final p1_2 a;
    public final a0.ImageReaderProxy.a b;

    public n1_2(p1_2 owner, a0.ImageReaderProxy.a listener) {
        this.a = owner;
        this.b = listener;
    }

    /**
     * Passes owner, not the proxy that fired, so the listener sees p1_2 as the source.
     */
    @Override
    public final void a(a0.ImageReaderProxy imageReaderProxy) {
        p1_2 owner = this.a;
        a0.ImageReaderProxy.a listener = this.b;
        Objects.requireNonNull(owner);
        listener.a(owner);
    }
}
