package com.elvalio.itelmobiledialer.signup;

import app.permissions.PermissionCallback;

/**
 * Answer to the request made from the "Give Contact Permission" button of the refusal dialog:
 * once granted the contact request runs again; a refusal shows the dialog again.
 */
public final class SignUpPermissionCallback implements PermissionCallback {

    public final AfterSignUpPermissionTakingActivity.PermissionRequestHandler handler;

    public SignUpPermissionCallback(AfterSignUpPermissionTakingActivity.PermissionRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPermissionGranted() {
        handler.activity.takePermission(null);
    }

    @Override
    public void onPermissionRejected() {
        handler.onPermissionRejected();
    }
}
