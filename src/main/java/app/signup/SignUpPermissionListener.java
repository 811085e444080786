package app.signup;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

/**
 * Answer to the phone permission asked for when the code comes by call: with it the code is
 * requested by call, without it by SMS.
 */
public final class SignUpPermissionListener implements PermissionCallback {
    public final SignUpActivity activity;

    public SignUpPermissionListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.setHasCallPermission(true);
    }

    @Override
    public void onPermissionRejected() {
        activity.setHasCallPermission(false);
    }
}
