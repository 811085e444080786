package androidx.camera.core;

import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * One camera image: size, format, crop, its planes and its metadata. close() hands the buffer
 * back to the reader it came from.
 */
public interface t0_2 extends AutoCloseable {

    /** One plane of pixel data. */
    interface a {
        ByteBuffer a();

        int b();
    }

    @Override
    void close();

    Rect u();

    int n0();

    int getHeight();

    int getWidth();

    a[] e();

    ImageInfo M();
}
