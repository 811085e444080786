package app.contacts2;

import app.account2.PrefsStore;

/**
 * When this device was last online with the server (ms), kept in the app's preferences. 0 means
 * not known; HistoryUtils then updates the stored registration rows instead of adding new ones.
 */
public final class LastOnlineStore {
    private static final String KEY = "last_online_time";

    private LastOnlineStore() {
    }

    public static long getLastOnlineTime() {
        return PrefsStore.getLong(KEY, 0L);
    }

    public static void setLastOnlineTime(long time) {
        PrefsStore.putLong(KEY, time);
    }

    /** Records now as the last online time. */
    public static void markOnline() {
        setLastOnlineTime(System.currentTimeMillis());
    }

    public static void clear() {
        PrefsStore.putLong(KEY, 0L);
    }
}
