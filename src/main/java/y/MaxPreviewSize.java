package y;

import camera.quirk.QuirkRegistry;

/** The extra-cropping quirk of this device (a), null when it has none. */
public final class MaxPreviewSize {
    public final x.ExtraCroppingQuirk a = QuirkRegistry.get(x.ExtraCroppingQuirk.class);
}
