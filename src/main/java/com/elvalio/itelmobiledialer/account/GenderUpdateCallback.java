/*
 * Handles the server reply to a gender and birth date change made in EditMyAccountActivity. On
 * success it saves both values to the user session and shows a toast; on failure it only shows an
 * error toast.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.Toast;

import network.ResponseCallback;
import app.account2.UserSession;

import com.cybtel.app.R;

public class GenderUpdateCallback implements ResponseCallback {
    public final EditMyAccountActivity activity;
    public final String gender;

    public GenderUpdateCallback(EditMyAccountActivity activity, String gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onFailed(String errorMessage) {
        Toast.makeText(activity.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String jsonBody) {
        UserSession.saveString("user_gender",gender );
        // The birth date is read from the activity's calendar when the reply arrives, not when the
        // request was sent.
        UserSession.saveLong("dateofbirth",activity.calendar.getTimeInMillis() );

        Toast.makeText(activity.getApplicationContext(), R.string.successful, Toast.LENGTH_LONG).show();
    }
}
