package androidx.camera.core;

import androidx.camera.core.impl.utils.ExifData;

import app.dispatch.TagBundle;

/**
 * Metadata of one image: its request tags, rotation and sensor timestamp.
 */
public interface ImageInfo {

    TagBundle a();

    int b();

    void c(ExifData.b_2 exifBuilder);

    long d();
}
