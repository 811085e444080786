package com.elvalio.itelmobiledialer.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;
import timber.log.Timber;

/**
 * Puts the unread total (missed calls plus unread messages) on the launcher icon. A total of
 * zero or less removes the badge. Launchers without badge support are skipped quietly.
 */
public final class BadgeUpdateRunnable implements Runnable {
    public final int count;

    public BadgeUpdateRunnable(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try {
            if (count > 0) {
                ShortcutBadger.applyCount(context, count);
            } else {
                ShortcutBadger.removeCount(context);
            }
        } catch (Exception e) {
            Timber.w(e, "badge not applied");
        }
    }
}
