/*
 * Handles the buttons of three confirmation dialogs, chosen by the action code. Code 0 resets the
 * notification settings, 1 broadcasts a leave-group request, and any other code tells the splash
 * screen to exit and finishes sign-up. The target is stored as an AppCompatActivity and cast to
 * the screen the code expects.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import broadcast.LocalBroadcast;

import java.util.Objects;

/**
 * Shared confirmation listener; {@code action} selects the handler for {@code target}.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    /**
     * Takes only activities, unlike the sibling listeners that accept any Object as target.
     */
    public ConfirmDialogListener(androidx.appcompat.app.AppCompatActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                NotificationSettingsActivity notificationSettingsActivity =
                        (NotificationSettingsActivity) this.target;
                int settingsState = NotificationSettingsActivity.DEFAULT_STATE;
                Objects.requireNonNull(notificationSettingsActivity);
                dialogInterface.dismiss();
                // The reset work goes to a pooled background task, while the three switches are
                // turned on at once on the UI thread without waiting for that task.
                androidx.camera.camera2.internal.n1_2.runOnCachedPool(new ActionSwitchRunnable(notificationSettingsActivity, 0));
                notificationSettingsActivity.showCallNotificationSwitch.setChecked(true);
                notificationSettingsActivity.showGroupMessageNotificationSwitch.setChecked(true);
                notificationSettingsActivity.showMessageNotificationSwitch.setChecked(true);
                return;
            case 1:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.target;
                // Sends only the group id; this branch neither dismisses the dialog nor finishes
                // the screen.
                IntentUtil.IntentBroadcaster.sendWithExtra(IntentUtil.IntentType.LEAVE_GROUP, groupDetailsActivity.groupId);
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                Objects.requireNonNull(signUpActivity);
                dialogInterface.dismiss();
                // An intent with action splash_intent and an exit extra is sent through the app's
                // LocalBroadcast, then the sign-up screen is finished.
                Intent intent = new Intent("splash_intent");
                intent.putExtra("exit", "");
                LocalBroadcast.getInstance(signUpActivity).send(intent);
                signUpActivity.finish();
                return;
        }
    }
}
