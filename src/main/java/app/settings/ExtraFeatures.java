package app.settings;

/**
 * The extra-features block of the settings screen; off unless a flavour turns it on.
 */
public class ExtraFeatures {
    public static boolean enabled = false;
}
