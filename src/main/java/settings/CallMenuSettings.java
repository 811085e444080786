package settings;

import app.settings.FeatureFlags;

/**
 * Which rows the call log's long-press menu offers. Video call and block follow the features
 * AppDefaults switches on in FeatureFlags (read when the menu first opens, after the start); the
 * plain Call row places the call the way the dialer does, so separate free and paid rows are off.
 */
public final class CallMenuSettings {
    public static boolean showCall = true;
    public static boolean showVideoCall = FeatureFlags.videoCall;
    public static boolean showFreeCall = false;
    public static boolean showPaidCall = false;
    public static boolean showAddContact = true;
    public static boolean showDelete = true;
    public static boolean showBlock = FeatureFlags.blockCaller;
}
