package androidx.camera.core;

import app.dispatch.ImageReaderProxy;

import java.util.Objects;

public final class n1_2 implements ImageReaderProxy.OnImageAvailableListener {
    public final p1_2 a;
    public final ImageReaderProxy.OnImageAvailableListener b;

    public n1_2(p1_2 owner, ImageReaderProxy.OnImageAvailableListener listener) {
        this.a = owner;
        this.b = listener;
    }

    /**
     * Passes owner, not the proxy that fired, so the listener sees p1_2 as the source.
     */
    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        p1_2 owner = this.a;
        ImageReaderProxy.OnImageAvailableListener listener = this.b;
        Objects.requireNonNull(owner);
        listener.onImageAvailable(owner);
    }
}
