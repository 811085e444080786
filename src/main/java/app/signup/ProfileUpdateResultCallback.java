/*
 * Finishes the NID profile update once the server answers. On success it hides progress, writes
 * the full name, nationality ID and an is_profile_updated flag to the session, and persists them.
 * It then restarts the post-signup permission flow and closes the screen. On failure it hides
 * progress and clears the flag, leaving the stored name and ID untouched.
 */
package app.signup;

import android.app.Activity;

import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

import java.util.Objects;

import network.ResponseCallback;
import app.account2.UserSession;

/**
 * Handles success/error for profile update.
 */
public final class ProfileUpdateResultCallback implements ResponseCallback {

    /**
     * These hold the values the user submitted; they reach the session only if the update
     * succeeds.
     */
    public final String fullName;
    public final String nationalityId;
    public final ProfileInfoUpdateWithNIDActivity activity;

    public ProfileUpdateResultCallback(ProfileInfoUpdateWithNIDActivity activity, String fullName, String nationalityId) {
        this.activity = activity;
        this.fullName = fullName;
        this.nationalityId = nationalityId;
    }

    @Override
    public void onSuccess(String str) {
        activity.hideUploadProgress();
        UserSession.putString("fullname", fullName);
        UserSession.putString("nationalityid", nationalityId);
        UserSession.putBoolean("is_profile_updated", true);
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // Preferences are saved after all three puts, so the new name, ID and flag are persisted
        // together before the next screen starts.
        UserSession.savePreferences();
        AfterSignUpPermissionTakingActivity.restartPermissionFlow(activity);
        activity.finish();
    }

    @Override
    public void onFailed(String str) {
        activity.hideUploadProgress();
        UserSession.putBoolean("is_profile_updated", false);
    }
}
