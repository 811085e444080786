/*
 * Runs on the UI thread for each countdown tick, with timestamp holding the milliseconds left.
 * While time remains, it either shows the status with the formatted remaining time, or it cancels
 * the activity's timer once the status equals the first known status, ignoring case. After time
 * runs out, it restores the status display.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.TextView;

import app.account2.UserSession;
import app.viewids.ViewIds;

import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Timer;

public final class OnlineStatusUpdater implements Runnable {
	public final long timestamp;

    public final AddaProfileActivityKT activity;

    public OnlineStatusUpdater(long timestamp, AddaProfileActivityKT activity) {
        this.timestamp = timestamp;
        this.activity = activity;
    }

    @Override
	public final void run() {
		String date;
		if (timestamp > 0) {
			date = PhoneNumberFormatter.formatRemainingTime(timestamp).toString();
			String curstatus = UserSession.getOnlineStatus();
			// The countdown stops once the status is back to the first known status.
			if (kotlin.text.StringsKt.equals(curstatus, AppConstants.statusNames[0], true)) {
				// The cancel, the nulled statusTimer and the cleared timerRunning flag go together
				// so the activity's fields match the stopped timer; a null timer means it was
				// already stopped.
				Timer timer = activity.statusTimer;
				if (timer != null) {
					timer.cancel();
					activity.statusTimer = null;
					activity.timerRunning = false;
				}
				return;
			} else {
				String updatedStatus = curstatus + " ( " + date + " ) ";
				((TextView) this.activity.findViewById(ViewIds.tvOnlineOfflineStatus)).setText(updatedStatus);
				return;
			}
		}
		// Reached when the time left is zero or negative, meaning the end time has passed.
		AddaProfileActivityKT.restoreOnlineStatus(this.activity);
	}
}
