/*
 * Stores the popup-notification choice from a list dialog, then saves the settings, refreshes the
 * screen and closes the dialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public final class NotificationPopupDialogListener implements DialogInterface.OnClickListener {
    public final NotificationSettingsActivity activity;

    public NotificationPopupDialogListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int index) {
        // Only index 0 turns popups on; any other value turns them off, including -1 from a
        // positive button.
        this.activity.notificationParam.popUpNotification = index == 0;
        this.activity.saveSettings();
        this.activity.updateViews();
        dialog.dismiss();
    }
}
