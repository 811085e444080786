package app.settings;

/**
 * Which navigation drawer items show; the drawer also checks the matching AppConfig.*Allowed.
 * AppDefaults sets these directly.
 */
public class MenuFeatureFlags {
    public static boolean showAccount = true;
    public static boolean showTopup = true;
    public static boolean showSupport = true;
    public static boolean showShare = true;
    public static boolean showSettings = true;
    public static boolean showRefer = true;
    public static boolean showRecharge = true;
    public static boolean showRates = true;
    public static boolean showProfile = true;
    public static boolean showPackages = true;
    public static boolean showInvite = true;
    public static boolean showDid = true;
    public static boolean showContacts = true;
    public static boolean showChats = true;
    public static boolean showCalls = true;
    public static boolean showCallerId = true;
    public static boolean showBalanceTransfer = true;
    public static boolean showAccessNumber = true;
    public static boolean showAbout = true;
    public static boolean showFlightHotelBooking = false;
    public static boolean showCabBooking = false;
    public static boolean menuSettings;
    public static boolean menuDialpad;
    public static boolean menuFavorites;
    public static boolean menuBalance;
    public static boolean menuNotifications;
    public static boolean menuTutorial;
    public static boolean menuLogout;
    public static boolean menuHelp;
    public static boolean menuRate;
    public static boolean menuFeedback;
    public static boolean menuDebug;
    public static boolean menuLegal;
    public static boolean menuLanguage;
}
