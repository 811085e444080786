package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import app.chat.model.CallLauncher;
import app.permissions.PermissionCallback;
import com.cybtel.app.R;

/**
 * Calls a number once the call permission was granted (a group member's number picked in a
 * dialog); refused, the user is told the call needs the permission.
 */
public class NumberPermissionCallback implements PermissionCallback {
    public final Activity activity;
    public final String number;

    public NumberPermissionCallback(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onPermissionGranted() {
        CallLauncher.launch(activity, number);
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(activity.getString(R.string.call_permission_denied), true);
    }
}
