/*
 * Applies a looked-up name to a shortcut row. DashboardRunnable posts it to the main handler after
 * its contact query, and run() sets the row's name text, then passes the number's file path, the
 * image view and the name to ImageUtil.loadFileOrInitials.
 */
package app.dashboard;

import android.app.Activity;

import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import sdk.core.SdkHelper;

public final class BindTextRunnable implements Runnable {
    public final ShortcutAdapter target;
    public final ShortcutAdapter.ShortcutViewHolder first;
    public final String second;
    public final DashboardShortcut third;

    @Override
    public final void run() {
        final ShortcutAdapter shortcutAdapter = this.target;
        final ShortcutAdapter.ShortcutViewHolder shortcutViewHolder = this.first;
        final String text = this.second;
        final DashboardShortcut dashboardShortcut = this.third;
        shortcutViewHolder.nameText.setText(text);
        // SdkHelper.getFilePath derives the path from the shortcut's number. The cast requires the
        // adapter's stored context to be an Activity.
        ImageUtil.loadFileOrInitials((Activity) shortcutAdapter.context, SdkHelper.getFilePath(dashboardShortcut.number), shortcutViewHolder.profileImage, text);
    }

    public BindTextRunnable(ShortcutAdapter shortcutAdapter, ShortcutAdapter.ShortcutViewHolder shortcutViewHolder, String text, DashboardShortcut dashboardShortcut) {
        target = shortcutAdapter;
        first = shortcutViewHolder;
        second = text;
        third = dashboardShortcut;
    }
}
