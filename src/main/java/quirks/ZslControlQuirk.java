package quirks;

import dispatch.Quirk;

/**
 * Present when the device needs zero-shutter-lag switched explicitly per capture mode.
 */
public class ZslControlQuirk implements Quirk {
}
