package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.cybtel.app.R;

import app.permissions.PermanentDenialListener;

/**
 * Answer to asking again for a permission the user turned down: when it is denied for good the
 * app's settings page opens, so the user can grant it there.
 */
public class PermissionDeniedHandler implements PermanentDenialListener {
    public final Activity activity;
    public final String permission;

    public PermissionDeniedHandler(Activity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, activity.getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermanentlyDenied() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
