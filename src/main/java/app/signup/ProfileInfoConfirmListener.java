/*
 * Handles the confirm button on the profile screen by raising confirmClicked and then asking the
 * activity to update the profile.
 */
package app.signup;

import android.view.View;

import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;

public class ProfileInfoConfirmListener implements View.OnClickListener {

    public final ProfileInfoUpdateActivity activity;

    public ProfileInfoConfirmListener(ProfileInfoUpdateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The flag is set before updateProfile runs, so code reading it during the update already
        // sees the confirmation.
        activity.confirmClicked = true;
        activity.updateProfile();
    }
}
