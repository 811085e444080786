package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import com.cybtel.app.R;

import app.permissions.PermissionCallback;

/** After the phone permission is asked from a rate row: calls the number once it is granted. */
public class PermissionResultCallback implements PermissionCallback {
    public final Activity activity;
    public final String number;

    public PermissionResultCallback(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onPermissionGranted() {
        CallHelper.makeCall(activity, number);
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(activity.getString(R.string.call_permission_msg), true);
    }
}
