/*
 * Timer task that, on each run, works out the milliseconds left until the session's status end
 * time and hands that value to a UI-thread updater, because views must only be touched on the main
 * thread.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.util.Log;

import java.util.TimerTask;

import app.account2.UserSession;

public final class StatusCountdownTask extends TimerTask {

    public final EditProfileActivityKT activity;

    public StatusCountdownTask(EditProfileActivityKT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        long userTime = UserSession.getStatusEndTime();
        // The value turns negative once the end time has passed, and the updater treats that as
        // expired.
        long timeLeft = userTime - currentTime;
        Log.i("status-test", "startCountDown remaining " + timeLeft);
        activity.runOnUiThread(new OnlineStatusCountdownUpdater(timeLeft, activity));
    }
}
