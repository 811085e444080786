package com.elvalio.itelmobiledialer.account;

import app.account2.PrefsStore;

/**
 * Keeps the notification settings in step with the presence status just chosen: message
 * notifications only while online (no countdown running), call notifications unless the status is
 * do-not-disturb (sleeping). Runs off the main thread, as the preference writes may be slow.
 */
public final class StatusNotificationUpdater implements Runnable {
    public final boolean doNotDisturb;
    public final boolean timedStatus;

    public StatusNotificationUpdater(boolean doNotDisturb, boolean timedStatus) {
        this.doNotDisturb = doNotDisturb;
        this.timedStatus = timedStatus;
    }

    public StatusNotificationUpdater(EditMyAccountActivity activity, boolean doNotDisturb, boolean timedStatus) {
        this(doNotDisturb, timedStatus);
    }

    @Override
    public void run() {
        PrefsStore.putBoolean2("SHOW_NOTIFICATION", !timedStatus);
        PrefsStore.putBoolean2("show_call_notification", !doNotDisturb);
    }
}
