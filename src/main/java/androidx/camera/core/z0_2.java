/*
 * Drains images from an image reader into a MetadataImageReader when the reader signals. Under the
 * target's lock, and only while its d flag is false, it acquires images one at a time. Each image
 * is stored under a key taken from its image info, and the target's i() is called after each
 * store. The loop stops when an acquire returns null or fails, or once the count reaches f().
 */
package androidx.camera.core;

import android.util.Log;

public final class z0_2 implements a0.ImageReaderProxy.a {
    public final MetadataImageReader a;

    public z0_2(MetadataImageReader imageReaderQueue) {
        this.a = imageReaderQueue;
    }

    @Override
    public final void a(a0.ImageReaderProxy imageReaderProxy) {
        int i;
        MetadataImageReader imageReaderQueue = this.a;
        synchronized (imageReaderQueue.a) {
            if (!imageReaderQueue.d) {
                i = 0;
                // The count is checked after each stored image. If f() returns 4 and six images
                // are ready, four are stored and the rest wait for a later signal.
                do {
                    t0_2 image = null;
                    try {
                        image = imageReaderProxy.g();
                    } catch (IllegalStateException e) {
                        String tag = Logger.g("MetadataImageReader");
                        if (Logger.f(tag, 3)) {
                            Log.d(tag, "Failed to acquire next image.", e);
                        }
                    }
                    if (image != null) {
                        i++;
                        imageReaderQueue.i.put(image.M().d(), image);
                        imageReaderQueue.i();
                    }
                    if (image == null) {
                        break;
                    }
                } while (i < imageReaderProxy.f());
            }
        }
    }
}
