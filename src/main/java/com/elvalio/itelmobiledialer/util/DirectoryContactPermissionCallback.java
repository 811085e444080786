package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import app.account2.ContactNames;
import app.chat.model.CallLauncher;
import app.permissions.PermissionCallback;

import com.cybtel.app.R;

/**
 * Calls a directory search result once the contacts permission was granted. The entry is not in
 * the phone book, so its directory name is kept for the number, for the call screen and log.
 */
public class DirectoryContactPermissionCallback implements PermissionCallback {
    public final String number;
    public final String name;
    public final Activity activity;

    public DirectoryContactPermissionCallback(String number, String name, Activity activity) {
        this.number = number;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        if (name != null && !name.isEmpty() && !ContactNames.displayNames.containsKey(number)) {
            ContactNames.displayNames.put(number, name);
        }
        CallLauncher.launch(activity, number);
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(activity.getString(R.string.contact_permission_denied), true);
    }
}
