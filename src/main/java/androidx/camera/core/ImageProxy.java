package androidx.camera.core;

import android.annotation.SuppressLint;
import android.graphics.Rect;

/**
 * Extends AutoCloseable so an image can be released with try-with-resources. close() is redeclared
 * without a checked exception, so callers need not catch one.
 */
public interface ImageProxy extends AutoCloseable{

    /**
     * Closes the underlying image.
     */
    @Override
    void close();

    /**
     * Returns the {@link Rect} associated with this object.
     *
     * @return The crop rectangle.
     */
    android.graphics.Rect getCropRect();

    /**
     * Returns the width of this image.
     */
    int getWidth();

    /**
     * @return The height of this image, in pixels.
     */
    int getHeight();

    /**
     * @return The image format of this image.
     */
    int getFormat();

    /**
     * Returns the image planes.
     */
    @SuppressLint("ArrayReturn")
    Plane[] getPlanes();

    /**
     * Returns the info associated with the current image.
     *
     * @return The metadata associated with this image frame.
     */
    ImageInfo getImageInfo();

    /**
     * A single plane of image data.
     */
    interface Plane {
    }
}
