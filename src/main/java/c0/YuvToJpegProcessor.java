package c0;

import android.media.ImageWriter;

/**
 * State of the YUV-to-JPEG step of a still capture: c guards it, d is set once it is closed, e
 * counts images being processed, f writes the JPEG images out. Closing (SwitchRunnable, kind 1)
 * closes f at once only when nothing is being processed.
 */
public final class YuvToJpegProcessor {
    public final Object c = new Object();
    public boolean d;
    public int e;
    public ImageWriter f;
}
