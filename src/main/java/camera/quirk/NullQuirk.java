package camera.quirk;

import compat.BasicQuirk;

/**
 * Empty BasicQuirk with no state or methods.
 */
public final class NullQuirk implements BasicQuirk {}
