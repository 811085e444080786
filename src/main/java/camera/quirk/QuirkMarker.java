package camera.quirk;

import dispatch.Quirk;

/**
 * Adds no methods to Quirk.
 */
public interface QuirkMarker extends Quirk{}
