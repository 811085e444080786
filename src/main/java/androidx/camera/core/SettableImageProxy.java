package androidx.camera.core;

import android.util.Size;

/**
 * An image paired with metadata that arrived separately; an explicit size overrides the image's
 * own.
 */
public final class SettableImageProxy extends ForwardingImageProxy {
    public final s0_2 c;
    public final int d;
    public final int e;

    public SettableImageProxy(t0_2 imageProxy, Size resolution, s0_2 imageInfo) {
        super(imageProxy);
        if (resolution == null) {
            this.d = super.getWidth();
            this.e = super.getHeight();
        } else {
            this.d = resolution.getWidth();
            this.e = resolution.getHeight();
        }
        this.c = imageInfo;
    }

    @Override
    public synchronized int getWidth() {
        return d;
    }

    @Override
    public synchronized int getHeight() {
        return e;
    }

    @Override
    public s0_2 M() {
        return c;
    }
}
