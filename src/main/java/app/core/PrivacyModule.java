/*
 * Holds the process-wide privacy switch and its hook. The constructor turns an enabled config that
 * has no hook into a disabled module. It writes that change back into the passed config, records
 * the reason and publishes itself as the static instance, so the most recently constructed module
 * replaces any earlier one. getInstance falls back to building a disabled module when none exists
 * yet.
 */
package app.core;

public class PrivacyModule {
    public static PrivacyModule instance;
    public boolean enabled;
    public String disableReason = "Disable by default";
    public app.core.PrivacyHook hook;

    public PrivacyModule(PrivacyConfig privacyConfig) {


        if (privacyConfig.enabled) {
            if (privacyConfig.hook == null) {
                // Mutates the caller's config object, so after construction config.enabled matches
                // this module's enabled field.
                privacyConfig.enabled = false;
                disableReason = "PrivacyModule is disable by wrong configuration. You must provide a non null PrivacyHelperDataHook";
            }
        } else {
            disableReason = "PrivacyModule is disable by requirement";
        }
        hook = privacyConfig.hook;
        enabled = privacyConfig.enabled;

        // Assigned on every construction, including the one inside getInstance, which keeps no
        // other reference.
        instance = this;
    }

    public static PrivacyModule getInstance() {
        if (instance == null) {
            PrivacyConfig config = new PrivacyConfig();
            config.enabled = false;
            config.hook = null;
            new PrivacyModule(config);
        }

        return instance;
    }

    public static final class PrivacyConfig {

        public PrivacyHook hook = null;
        public boolean enabled = false;

        public PrivacyConfig() {
        }
    }
}
