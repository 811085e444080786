package app.settings;

import app.contact.PickerMode;

/**
 * App-wide switches in static fields, read by the screens. AppDefaults fills a Builder; the
 * constructor copies the builder values that the screens read (onboarding is the product tour,
 * location is GPS, legacy mode is legacyMode). The rest keep the defaults below.
 */
public class AppConfig {
    public static boolean accessNumberAllowed = true;
    public static boolean balanceTransferAllowed = true;
    public static boolean callerIdAllowed = true;
    public static boolean didAllowed = true;
    public static boolean packagesAllowed = true;
    public static boolean ratesAllowed = true;
    public static boolean rechargeAllowed = true;
    public static boolean referAllowed = true;
    public static boolean supportAllowed = true;
    public static boolean topupAllowed = true;
    public static boolean voiceMailAllowed = true;
    public static boolean syncCallLogOnMissedCall = true;
    public static boolean signUpEnabled = true;
    public static boolean loginEnabled = true;
    public static boolean chatEnabled = true;
    public static boolean emojiEnabled = true;
    public static boolean stickersEnabled = true;
    public static boolean stickerEnabled = true;
    public static boolean staticStickerEnabled = true;
    public static boolean gifsEnabled = true;
    public static boolean gifEnabled = true;
    public static boolean reactionsEnabled = true;
    public static boolean mentionEnabled = true;
    public static boolean presenceEnabled = true;
    public static boolean showStatus = true;
    public static boolean showStatusMessage = true;
    public static boolean statusDisplayEnabled = true;
    public static boolean isOnlineStatusEnabled = true;
    public static boolean broadcastEnabled = true;
    public static boolean groupCallEnabled = true;
    public static boolean groupAdminEnabled = true;
    public static boolean contactActionEnabled = true;
    public static boolean accountMenuEnabled = true;
    public static boolean secondaryActionEnabled = true;
    public static boolean showTour = false;
    public static boolean showTermsAndConditions = false;
    public static boolean termsRequired = false;
    public static boolean branchEnabled = false;
    public static boolean tenorEnabled = false;
    public static boolean stickeroidEnabled = false;
    public static boolean gpsEnabled = false;
    public static boolean gpsRequired = false;
    public static boolean gpsCheckEnabled = false;
    public static boolean locationRequired = false;
    public static boolean legacyMode = false;
    public static boolean restrictedMode = false;
    public static boolean enabled = false;
    public static boolean webSocketReady = false;
    public static boolean twoTabsEnabled = false;
    public static boolean voiceMailSupported = false;
    public static boolean extraSendButtonEnabled = false;
    public static boolean showExtraButton = false;
    public static boolean syncContactsEnabled = false;
    public static boolean sendSmsEnabled = false;
    public static boolean sendInFutureEnabled = true;
    public static boolean scheduledMessageEnabled = false;
    public static boolean smartReplyAvailable = false;
    public static boolean splitBroadcastMessages = false;
    public static boolean broadcastCopyEnabled = false;
    public static boolean burnMessageEnabled = true;
    public static boolean blockEnabled = false;
    public static boolean blockContactEnabled = false;
    public static boolean advancedSearchEnabled = false;
    public static boolean customEmojiEnabled = false;
    public static boolean groupAdminRestricted = false;
    public static boolean adminOnlyGroupEdit = false;
    public static int maxGroupMembers = 256;
    // Most recipients a new broadcast list may pick (0: no limit), and how members are picked
    // for a group.
    public static int contactPickerOption = 0;
    public static PickerMode groupPickMode = PickerMode.GROUP;

    public AppConfig(Builder builder) {
        showTour = builder.enableOnboarding;
        gpsEnabled = builder.enableLocation;
        legacyMode = builder.enableLegacyMode;
    }

    public static final class Builder {
        public boolean enableLogging;
        public boolean enableCrashReport;
        public boolean enableTelemetry;
        public boolean enableCache;
        public boolean enableDebugMode;
        public boolean enableAutoUpdate;
        public boolean enableAdsBanner;
        public boolean enableInterstitial;
        public boolean enableRating;
        public boolean enableShare;
        public boolean enableTutorialHints;
        public boolean enableOfflineMode;
        public boolean enableWidgets;
        public boolean enableDarkTheme;
        public boolean enableSound;
        public boolean enableVibration;
        public boolean enableBackground;
        public boolean enableLocation;
        public boolean enableContacts;
        public boolean enablePermissionsPrompt;
        public boolean enableDeepLinks;
        public boolean enableLegacyMode;
        public boolean enableBetaFeatures;
        public boolean enableExport;
        public boolean enableImport;
        public boolean enableSearch;
        public boolean enableFilters;
        public boolean enableSorting;
        public boolean enableSync;
        public boolean enableCompression;
        public boolean enableEncryption;
        public boolean enableProxy;
        public boolean enableMetrics;
        public boolean enableDebugLog;
        public boolean enableNetworkCheck;
        public boolean enableRetry;
        public boolean enableTimeout;
        public boolean enableCaching;
        public boolean enableAnimations;
        public int maxItems;
        public boolean enableHaptics;
        public boolean enableKeepAlive;
        public boolean enableSecureStorage;
        public boolean enableNotificationChannel;
        public boolean enableReconnect;
        public boolean enableAudit;
        public boolean enableFirstRun;
        public boolean enableSplash;
        public boolean enableLegacyApi;
        public boolean enableBilling;
        public boolean enableOnboarding;
        public boolean enableReadReceipts;
        public boolean enableSmsFallback;
        public boolean enableGuest;
        public boolean enablePin;
        public boolean enableWebView;

        public Builder() {}
    }
}
