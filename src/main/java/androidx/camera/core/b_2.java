/*
 * Forwards each image-available callback from an ImageReader to the stored Executor instead of
 * handling it on the reader's callback thread. Each callback queues one m_2 task built from the
 * owning proxy and the listener.
 */
package androidx.camera.core;

import android.media.ImageReader;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class b_2 implements ImageReader.OnImageAvailableListener {
    public final AndroidImageReaderProxy a;
    public final Executor b;
    public final a0.ImageReaderProxy.a c;

    public b_2(AndroidImageReaderProxy owner, Executor executor, a0.ImageReaderProxy.a listener) {
        this.a = owner;
        this.b = executor;
        this.c = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        AndroidImageReaderProxy owner = a;
        Executor executor = b;
        a0.ImageReaderProxy.a listener = c;
        // A null owner throws NullPointerException here, on the reader's callback thread, before
        // anything is queued on the executor.
        Objects.requireNonNull(owner);
        executor.execute(new androidx.camera.camera2.internal.m_2(owner, listener, 1));
    }
}
