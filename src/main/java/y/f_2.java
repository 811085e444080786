package y;

import camera.quirk.QuirkRegistry;

/** The extra-cropping quirk of this device (a), null when it has none. */
public final class f_2 {
    public final x.q_2 a = QuirkRegistry.get(x.q_2.class);
}
