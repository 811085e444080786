package a0;

import android.view.Surface;

import androidx.camera.core.t0_2;

import java.util.concurrent.Executor;

/**
 * A source of camera images (an ImageReader or a wrapper around one).
 */
public interface ImageReaderProxy {

    /** Told on its executor when an image can be acquired. */
    interface a {
        void a(ImageReaderProxy imageReader);
    }

    /** Newest image, dropping older ones; null when none is queued. */
    t0_2 b();

    int c();

    void d();

    void e(a listener, Executor executor);

    /** Largest number of images that can be held at once. */
    int f();

    /** Next image in order; null when none is queued. */
    t0_2 g();

    void close();

    int getHeight();

    int getWidth();

    Surface getSurface();
}
