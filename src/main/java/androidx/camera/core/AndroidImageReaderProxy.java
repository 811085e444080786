package androidx.camera.core;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An image source backed by a platform ImageReader; images are handed out wrapped in
 * {@link androidx.camera.core.a}.
 */
public final class AndroidImageReaderProxy implements a0.ImageReaderProxy {
    public final ImageReader a;
    public final Object b = new Object();

    public AndroidImageReaderProxy(ImageReader imageReader) {
        this.a = imageReader;
    }

    @Override
    public t0_2 b() {
        synchronized (b) {
            Image image;
            try {
                image = a.acquireLatestImage();
            } catch (RuntimeException e) {
                // The reader throws when maxImages are already out; that reads as "none now".
                return null;
            }
            return image == null ? null : new androidx.camera.core.a(image);
        }
    }

    @Override
    public t0_2 g() {
        synchronized (b) {
            Image image;
            try {
                image = a.acquireNextImage();
            } catch (RuntimeException e) {
                return null;
            }
            return image == null ? null : new androidx.camera.core.a(image);
        }
    }

    @Override
    public int c() {
        synchronized (b) {
            return a.getImageFormat();
        }
    }

    @Override
    public void d() {
        synchronized (b) {
            a.setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public void e(a0.ImageReaderProxy.a listener, Executor executor) {
        synchronized (b) {
            // The platform calls back on the main looper; b_2 moves the work to executor.
            a.setOnImageAvailableListener(new b_2(this, executor, listener), new Handler(Looper.getMainLooper()));
        }
    }

    @Override
    public int f() {
        synchronized (b) {
            return a.getMaxImages();
        }
    }

    @Override
    public void close() {
        synchronized (b) {
            a.close();
        }
    }

    @Override
    public int getHeight() {
        synchronized (b) {
            return a.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (b) {
            return a.getWidth();
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (b) {
            return a.getSurface();
        }
    }
}
