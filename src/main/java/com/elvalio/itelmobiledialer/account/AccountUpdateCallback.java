/*
 * Ends an account update started from EditMyAccountActivity: it closes the progress dialog and,
 * when the call reports online, logs the user out.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.AsyncTask;

import app.auth.ResultCallback;
import app.logout.LogoutTask;
import app.account2.PrefsStore;

public class AccountUpdateCallback implements ResultCallback {
    public final EditMyAccountActivity activity;

    public AccountUpdateCallback(EditMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Exception exception, boolean isOnline) {
        EditMyAccountActivity.dismissProgressDialog(activity);

        // The exception argument is not read, so only the online flag decides whether the flag is
        // cleared and logout runs.
        if (isOnline) {
            PrefsStore.putBoolean2("USER_READY_FOR_NOTIFICATION", false);
            new LogoutTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }
}
