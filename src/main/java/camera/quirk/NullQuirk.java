package camera.quirk;

import dispatch.DidDao2;

/**
 * Empty quirk marker with no state or methods.
 */
public final class NullQuirk implements DidDao2 {}
