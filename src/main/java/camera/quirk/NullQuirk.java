package camera.quirk;

import dispatch.Quirk;

/**
 * Empty quirk marker with no state or methods.
 */
public final class NullQuirk implements Quirk {}
