package app.runnables;

import app.dashboard.actions.BaseDashboardActivity;

/**
 * Puts a count read in the background on a dashboard badge, on the main thread. kind 2: the
 * unread chats of the chat tab.
 */
public final class CountUpdateRunnable implements Runnable {
    public final BaseDashboardActivity activity;
    public final int count;
    public final int kind;

    public CountUpdateRunnable(BaseDashboardActivity activity, int count, int kind) {
        this.activity = activity;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.onTabReady(count);
    }
}
