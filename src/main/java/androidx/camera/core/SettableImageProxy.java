package androidx.camera.core;

import android.util.Size;

/**
 * An image paired with metadata that arrived separately; an explicit size overrides the image's
 * own.
 */
public final class SettableImageProxy extends ForwardingImageProxy {
    public final ImageInfo c;
    public final int d;
    public final int e;

    public SettableImageProxy(t0_2 imageProxy, Size resolution, ImageInfo imageInfo) {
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
    public ImageInfo M() {
        return c;
    }
}
