/*
 * Timer task behind AddaProfileActivityKT's status countdown: each run works out the milliseconds
 * left until the session's status end time and hands them to an OnlineStatusUpdater.
 */
package com.elvalio.itelmobiledialer.account;

import android.util.Log;

import app.account2.UserSession;

import java.util.TimerTask;

public final class CountDownTask extends TimerTask {
    public final AddaProfileActivityKT activity;

    public CountDownTask(AddaProfileActivityKT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final long now = System.currentTimeMillis();
        long startCountDown = UserSession.getStatusEndTime() - now;
        Log.i("status-test", "startCountDown remaining " + startCountDown);
        AddaProfileActivityKT activity = this.activity;
        // View changes must run on the UI thread, while a TimerTask runs on its timer's own
        // thread.
        activity.runOnUiThread(new OnlineStatusUpdater(startCountDown, activity));
    }
}
