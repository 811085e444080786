package quirks;

import dispatch.DidDao2;

/**
 * Present when the device needs zero-shutter-lag switched explicitly per capture mode.
 */
public class ZslControlQuirk implements DidDao2 {
}
