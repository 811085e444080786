/*
 * Handles the server reply to a profile update from AlaapMyAccountActivity. Both outcomes first
 * dismiss the progress dialog. A JSON reply with status 0 copies the sent name, email and gender
 * into UserSession, together with the activity's current birth date, and shows a success message.
 */
package com.elvalio.itelmobiledialer.account;

import com.cybtel.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;
import timber.log.Timber;

public class ProfileUpdateCallback implements network.ResponseCallback {
    public final AlaapMyAccountActivity activity;
    /**
     * fullName, email and gender are the values that were sent, kept so they are stored only after
     * the server accepts them.
     */
    public final String fullName;
    public final String email;
    public final String gender;

    public ProfileUpdateCallback(AlaapMyAccountActivity activity, String fullName, String email, String gender) {
        this.activity = activity;
        this.fullName = fullName;
        this.email = email;
        this.gender = gender;
    }

    @Override
    public void onFailed(String errorMessage) {
        AlaapMyAccountActivity.dismissProgress(activity);
        AlaapMyAccountActivity.showResultMessage(activity, activity.getString(R.string.profile_update_failed_no_response));
    }

    @Override
    public void onSuccess(String response) {
        AlaapMyAccountActivity.dismissProgress(activity);
        try {
            JSONObject object_response = new JSONObject(response);
            int status = object_response.getInt("status");
            // Only status 0 saves anything and shows a message. A reply that is not JSON or lacks
            // an integer status lands in the catch and shows the failure message.
            if (status == 0) {
                UserSession.putString("fullname", fullName);
                UserSession.putString("emailaddress", email);
                UserSession.putLong("dateofbirth", activity.dateOfBirth.getTimeInMillis());
                UserSession.putString("user_gender", gender);

                AlaapMyAccountActivity.showResultMessage(activity, activity.getString(R.string.profile_update_successful));
            }
        } catch (JSONException e) {
            Timber.i("uploadProfileInfo JSONException");
            AlaapMyAccountActivity.showResultMessage(activity, activity.getString(R.string.profile_update_failed));
            Timber.e(e, "error");
        }
    }
}
