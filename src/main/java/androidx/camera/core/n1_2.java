package androidx.camera.core;


import java.util.Objects;

public final class n1_2 implements a0.ImageReaderProxy.a {
    public final SafeCloseImageReaderProxy a;
    public final a0.ImageReaderProxy.a b;

    public n1_2(SafeCloseImageReaderProxy owner, a0.ImageReaderProxy.a listener) {
        this.a = owner;
        this.b = listener;
    }

    /**
     * Passes owner, not the proxy that fired, so the listener sees SafeCloseImageReaderProxy as the source.
     */
    @Override
    public final void a(a0.ImageReaderProxy imageReaderProxy) {
        SafeCloseImageReaderProxy owner = this.a;
        a0.ImageReaderProxy.a listener = this.b;
        Objects.requireNonNull(owner);
        listener.a(owner);
    }
}
