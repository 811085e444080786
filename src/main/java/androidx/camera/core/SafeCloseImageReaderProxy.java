package androidx.camera.core;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * An image reader that closes safely: the images it hands out are counted (b) and close tells it
 * back (o1_2); once a close is asked for (a(), sets c), the wrapped reader closes when the last
 * image handed out is closed. a is the lock.
 */
public final class SafeCloseImageReaderProxy implements a0.ImageReaderProxy {
    public final Object a = new Object();
    public int b = 0;
    public boolean c = false;
    public final a0.ImageReaderProxy d;
    public final Surface e;
    private final ForwardingImageProxy.a f = new o1_2(this);

    public SafeCloseImageReaderProxy(a0.ImageReaderProxy imageReader) {
        this.d = imageReader;
        this.e = imageReader.getSurface();
    }

    /** Closes the reader now, or once the images still out are closed. */
    public void a() {
        synchronized (a) {
            c = true;
            d.d();
            if (b == 0) {
                close();
            }
        }
    }

    private t0_2 track(t0_2 image) {
        synchronized (a) {
            if (image == null) {
                return null;
            }
            b++;
            SettableImageProxy tracked = new SettableImageProxy(image, null, image.M());
            tracked.a(f);
            return tracked;
        }
    }

    @Override
    public t0_2 b() {
        synchronized (a) {
            return track(d.b());
        }
    }

    @Override
    public int c() {
        synchronized (a) {
            return d.c();
        }
    }

    @Override
    public void d() {
        synchronized (a) {
            d.d();
        }
    }

    /** The listener is told with this reader as the source (n1_2). */
    @Override
    public void e(a0.ImageReaderProxy.a listener, Executor executor) {
        synchronized (a) {
            d.e(new n1_2(this, listener), executor);
        }
    }

    @Override
    public int f() {
        synchronized (a) {
            return d.f();
        }
    }

    @Override
    public t0_2 g() {
        synchronized (a) {
            return track(d.g());
        }
    }

    @Override
    public void close() {
        synchronized (a) {
            d.close();
        }
    }

    @Override
    public int getHeight() {
        synchronized (a) {
            return d.getHeight();
        }
    }

    @Override
    public int getWidth() {
        synchronized (a) {
            return d.getWidth();
        }
    }

    @Override
    public Surface getSurface() {
        synchronized (a) {
            return d.getSurface();
        }
    }
}
