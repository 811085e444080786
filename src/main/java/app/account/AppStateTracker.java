package app.account;

import app.account2.PrefsStore;

/**
 * Whether the account is set up far enough for the app to follow its state: tracking starts when
 * the dialer is prepared (also after a restart), a profile change refreshes it, a PIN change
 * resets it.
 */
public final class AppStateTracker {
    public static volatile boolean tracking;
    public static volatile long lastRefresh;

    public static void initialize() {
        tracking = PrefsStore.getBoolean("prepare_dialer_activity_done", false);
        lastRefresh = System.currentTimeMillis();
    }

    public static void startTracking() {
        tracking = true;
        lastRefresh = System.currentTimeMillis();
    }

    public static void refresh() {
        lastRefresh = System.currentTimeMillis();
    }

    public static void reset() {
        tracking = false;
        lastRefresh = 0L;
    }
}
