package workarounds;

/**
 * Devices whose first still capture needs the AE mode forced to always-flash: enabled when the
 * device has the quirk, applicable for the flash mode of this capture, b once the AE precapture
 * has been started for it.
 */
public final class AeModeOverride {
    public final boolean enabled;
    public final boolean applicable;
    public boolean b;

    public AeModeOverride(boolean enabled, boolean applicable) {
        this.enabled = enabled;
        this.applicable = applicable;
    }
}
