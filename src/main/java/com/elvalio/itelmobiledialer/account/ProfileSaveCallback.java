/*
 * Links a profile save in AddaProfileActivityKT to its server reply. The constructor takes a
 * snapshot of the full name, birth date and email from the form, and the gender is passed in. On
 * success the saving indicator is hidden, those values are stored in the user session and a
 * success toast is shown. On failure the indicator is hidden, an error toast is shown and the
 * online status display is restored.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import network.ResponseCallback;
import app.account2.UserSession;
import app.viewids.ViewIds;

import com.cybtel.app.R;

public final class ProfileSaveCallback implements ResponseCallback {
    public final AddaProfileActivityKT activity;
    public final String gender;
    private final String fullName;
    private final long dateOfBirthMillis;
    private final String emailAddress;

    @Override
	public final void onFailed(String reason) {
        ((ProgressBar) this.activity.findViewById(ViewIds.pbSaving)).setVisibility(View.GONE);
		((TextView) this.activity.findViewById(ViewIds.tvSaving)).setVisibility(View.GONE);
        Toast.makeText(this.activity.getApplicationContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show();
		// Only the failure path restores the status display.
		AddaProfileActivityKT.restoreOnlineStatus(this.activity);
	}

	@Override
	public final void onSuccess(String response) {
        ((ProgressBar) this.activity.findViewById(ViewIds.pbSaving)).setVisibility(View.GONE);
		((TextView) this.activity.findViewById(ViewIds.tvSaving)).setVisibility(View.GONE);
        // The form was read when saving began, so edits made in between are not stored.
        UserSession.saveString("fullname", this.fullName);
        UserSession.saveString("user_gender", this.gender);
        UserSession.saveLong("dateofbirth", this.dateOfBirthMillis);
        UserSession.saveString("emailaddress", this.emailAddress);
        Toast.makeText(this.activity.getApplicationContext(), R.string.successful, Toast.LENGTH_LONG).show();
	}

    public ProfileSaveCallback(AddaProfileActivityKT activity, String gender) {
        this.activity = activity;
        this.gender = gender;
        // The form views and activity.dateOfBirth must exist when the callback is built, or the
        // reads here throw NullPointerException.
        this.fullName = ((EditText) activity.findViewById(ViewIds.etUserFullName)).getText().toString();
        this.dateOfBirthMillis = activity.dateOfBirth.getTimeInMillis();
        this.emailAddress = ((EditText) activity.findViewById(ViewIds.etEmailAddress)).getText().toString();
    }
}
