/*
 * Runs on the UI thread with the time left on a timed presence status. Once time is up it restores
 * the online status; otherwise it either stops the activity's timer when the status is already the
 * plain online one, or shows the status with the time left. It shares statusTimer and
 * isTimerRunning with the activity and is posted by StatusCountdownTask.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.viewids.ViewIds;

public final class OnlineStatusCountdownUpdater implements Runnable {

    public final long remainingMillis;

    public final EditProfileActivityKT activity;

    public OnlineStatusCountdownUpdater(long remainingMillis, EditProfileActivityKT activity) {
        this.remainingMillis = remainingMillis;
        this.activity = activity;
    }

    @Override
    public final void run() {
        long millis = this.remainingMillis;
        EditProfileActivityKT activity = this.activity;
        // Zero counts as expired, so a status ending exactly now is restored rather than shown
        // with no time left.
        if (millis <= 0) {
            EditProfileActivityKT.restoreOnlineStatus(activity);
            return;
        }

        String remaining = PhoneNumberFormatter.formatTimeLeft(millis).toString();
        String userStatus = UserSession.getOnlineStatus();

        // the first entry of the status array is the plain online status, which needs no countdown
        if (kotlin.text.StringsKt.equals(userStatus, AppContext.getInstance().context.getResources().getStringArray(R.array.online_status_array)[0], true)) {
            // The null check makes a repeated call harmless once the timer has already been
            // cleared.
            if (activity.statusTimer != null) {
                activity.statusTimer.cancel();
                activity.statusTimer = null;
                activity.isTimerRunning = false;
            }
        } else {
            // The label is the status followed by the formatted time inside spaced parentheses.
            String statusDisplay = userStatus + " ( " + remaining + " ) ";
            ((TextView) activity.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(statusDisplay);
        }
    }
}
