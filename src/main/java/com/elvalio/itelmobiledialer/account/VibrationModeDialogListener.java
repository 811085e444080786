/*
 * Handles dialog clicks for three screens, chosen by the action code. Code 0 closes the profile
 * screen. Code 1 stores the chosen message vibration mode, calls the notification helper with the
 * updated parameters and the conversation id, and refreshes the screen. Any other code starts a
 * group task on a pooled thread and dismisses.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.appDatabase.entities.CustomNotificationParam;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import notification.NotificationHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Shared dialog listener; {@code action} 1 stores the chosen message vibration mode.
 */
public final class VibrationModeDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public VibrationModeDialogListener(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                AddaProfileActivityKT addaProfileActivityKT = (AddaProfileActivityKT) this.target;
                Intrinsics.checkNotNullParameter(addaProfileActivityKT, "this$0");
                // The dialog is dismissed before the profile screen finishes.
                dialogInterface.dismiss();
                addaProfileActivityKT.finish();
                return;
            case 1:
                NotificationSettingsActivity notificationSettingsActivity =
                        (NotificationSettingsActivity) this.target;
                int settingsState = NotificationSettingsActivity.DEFAULT_STATE;
                Objects.requireNonNull(notificationSettingsActivity);
                // Positions 0 to 3 are stored as the same number; for example, tapping position 2
                // sets messageVibrationMode to 2, then showNotification and refreshSettings run.
                // The four tests are separate ifs, but at most one can match, and any other value
                // changes nothing.
                if (which == 0) {
                    // The activity's own notificationParam object is changed in place, so its
                    // field holds the new mode without being assigned again.
                    CustomNotificationParam customNotificationParam = notificationSettingsActivity.notificationParam;
                    customNotificationParam.messageVibrationMode = 0;
                    NotificationHelper.instance.showNotification(customNotificationParam, notificationSettingsActivity.conversationId);
                    notificationSettingsActivity.refreshSettings();
                }
                if (which == 1) {
                    CustomNotificationParam customNotificationParam2 = notificationSettingsActivity.notificationParam;
                    customNotificationParam2.messageVibrationMode = 1;
                    NotificationHelper.instance.showNotification(customNotificationParam2, notificationSettingsActivity.conversationId);
                    notificationSettingsActivity.refreshSettings();
                }
                if (which == 2) {
                    CustomNotificationParam customNotificationParam3 = notificationSettingsActivity.notificationParam;
                    customNotificationParam3.messageVibrationMode = 2;
                    NotificationHelper.instance.showNotification(customNotificationParam3, notificationSettingsActivity.conversationId);
                    notificationSettingsActivity.refreshSettings();
                }
                if (which == 3) {
                    CustomNotificationParam customNotificationParam4 = notificationSettingsActivity.notificationParam;
                    customNotificationParam4.messageVibrationMode = 3;
                    NotificationHelper.instance.showNotification(customNotificationParam4, notificationSettingsActivity.conversationId);
                    notificationSettingsActivity.refreshSettings();
                }
                // Dismissal follows the update and happens for every value of which, including
                // ones that changed nothing.
                dialogInterface.dismiss();
                return;
            default:
                GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity) this.target;
                Intrinsics.checkNotNullParameter(groupDetailsKTActivity, "this$0");
                // The group work goes to a pooled thread, and the dialog is dismissed without
                // waiting for it.
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(new androidx.camera.core.i0_2(groupDetailsKTActivity, 6));
                dialogInterface.dismiss();
                return;
        }
    }
}
