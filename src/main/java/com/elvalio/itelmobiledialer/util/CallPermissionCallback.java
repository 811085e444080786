package com.elvalio.itelmobiledialer.util;

import app.permissions.PermissionCallback;
import com.cybtel.app.R;

/**
 * Places the call chosen in a call-option dialog once the call permission was granted, as the
 * dialog does itself when the permission is already there; refused, the user is told why.
 */
public class CallPermissionCallback implements PermissionCallback {
    public final CallOptionHelper helper;

    public CallPermissionCallback(CallOptionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onPermissionGranted() {
        CallHelper.startCall(helper.callTarget);
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(helper.activity.getString(R.string.call_permission_denied), true);
    }
}
