package app.settings;

/**
 * Which rows the settings screens show. Call forwarding, call recording and blocking follow the
 * features AppDefaults switches on in FeatureFlags; the settings screens open after the start.
 */
public class SettingsVisibility {
    public static boolean showCallForwarding = FeatureFlags.callForward;
    public static boolean showCallRecording = FeatureFlags.callRecording;
    public static boolean showBlockContacts = FeatureFlags.blockCaller;
    public static boolean showMailAppLog = true;
    public static boolean showPrivacySettings = true;
    public static boolean showLanguageSettings = true;
    public static boolean showAccountSettings = true;
    public static boolean showChatSettings = true;
    public static boolean showNotificationSettings = true;
    public static boolean showAdditionalSettings = true;
}
