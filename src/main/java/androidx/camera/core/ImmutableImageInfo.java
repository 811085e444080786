/*
 * Abstract image metadata whose Exif filling writes the value of b() into the given Exif builder
 * through d. Subclasses supply the remaining accessors and the Matrix.
 */
package androidx.camera.core;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

import app.dispatch.TagBundle;

public abstract class ImmutableImageInfo implements ImageInfo {
    @Override
    public void c(ExifData.b_2 exifBuilder) {
        exifBuilder.d(b());
    }

    @Override
    public abstract int b();

    @Override
    public abstract long d();

    @Override
    public abstract TagBundle a();

    public abstract Matrix e();

}
