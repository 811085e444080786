package camera.quirk;

import dispatch.DidDao2;

/**
 * Adds no methods to DidDao2.
 */
public interface QuirkMarker extends DidDao2{}
