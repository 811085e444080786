package com.elvalio.itelmobiledialer.util;

import app.account2.PrefsStore;

/**
 * Presence status tables, indexed alike: 0 available, 1 busy, 2 sleeping, 3 voicemail.
 * statusListForPublish is what goes to the server, statusListUI what the user sees.
 */
public class AppConstants {
    public static final String[] statusListUI = {"Available", "Busy", "Sleeping", "Voicemail"};
    public static final String[] statusListForPublish = {"online", "busy", "sleep", "voicemail"};
    public static final String[] PRESENCE_KEYS = statusListForPublish;
    public static final String[] PRESENCE_OPTIONS = statusListUI;
    public static final String[] onlineStatusOptions = statusListUI;
    public static final String[] statusValues = statusListUI;
    public static final String[] selectionValues = statusListForPublish;
    // Names and silencing flags; AppDefaults fills 0 to 2 from the string resources.
    public static final String[] statusNames = statusListUI.clone();
    public static final boolean[] statusFlags = {false, true, true, true};
    public static final boolean[] statusNeedsDuration = {false, true, true, false};
    public static final int[] statusIcons = {android.R.drawable.presence_online, android.R.drawable.presence_busy,
            android.R.drawable.presence_away, android.R.drawable.presence_invisible};
    public static final String[] PROFILE_OPTIONS = {"Friendship", "Networking", "Business"};

    /** In voicemail status message and call notifications are off; leaving it turns them on. */
    public static void changeVoiceMailSettings(boolean showNotifications) {
        PrefsStore.putBoolean2("SHOW_NOTIFICATION", showNotifications);
        PrefsStore.putBoolean2("show_call_notification", showNotifications);
    }
}
