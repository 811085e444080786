package androidx.camera.core.impl;

import android.util.Size;

/** Options of a use case that produces images: e the target aspect ratio, g the target resolution. */
public interface ImageOutputConfig extends ReadableConfig {
    Config.a<Integer> e = new androidx.camera.core.impl.a<>("camerax.core.imageOutput.targetAspectRatio", Integer.class, null);
    Config.a<Size> g = new androidx.camera.core.impl.a<>("camerax.core.imageOutput.targetResolution", Size.class, null);
}
