/*
 * Shows the profile image options when a view is clicked, handing the clicked view to the
 * activity's showImageOptions.
 */
package app.signup;

import android.view.View;

import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;

public class ProfileInfoClickListener implements View.OnClickListener {

    public final ProfileInfoUpdateActivity activity;

    public ProfileInfoClickListener(ProfileInfoUpdateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The keyboard is closed before the options appear, so it is not left open over them.
        activity.hideKeyboard();
        ProfileInfoUpdateActivity.showImageOptions(activity, view);
    }
}
