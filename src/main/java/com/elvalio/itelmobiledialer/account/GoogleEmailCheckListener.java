/*
 * Toggles automatic emailing of calls. Turning it off always stores false. Turning it on stores
 * true only when a Google account email is already saved; otherwise it launches Google sign-in,
 * requesting the email and the Drive app-data scope.
 */
package com.elvalio.itelmobiledialer.account;

import android.widget.CompoundButton;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import app.account2.UserSession;

public final class GoogleEmailCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CallRecordingSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // An email made only of spaces counts as missing because of trim. On that path the
            // preference is left unchanged, and the sign-in result returns to the activity under
            // request code 11.
            if (!UserSession.getString("GOOGLE_ACCOUNT_EMAIL_ADDRESS", "").trim().equals("")) {
                UserSession.putBoolean("automatic_call_to_email_for_all_calls", isChecked);
            } else {
                // No Google account linked yet: sign in first
                activity.startActivityForResult(GoogleSignIn.getClient(activity,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata")).build())
                        .getSignInIntent(), 11);
            }
        } else {
            UserSession.putBoolean("automatic_call_to_email_for_all_calls", isChecked);
        }
    }

    public GoogleEmailCheckListener(CallRecordingSettingsActivity activity) {
        this.activity = activity;
    }
}
