// Stand-in for the runtime-permission library com.iftalab.runtimepermission (not served by any
// registry here): the per-group requesters on the app's app.permissions.PermissionRequester base.
// Asks through Dexter and reports through the app's MultiplePermissionsCheckListener.
package com.iftalab.runtimepermission.a;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;

import java.util.Arrays;

import app.permissions.MultiplePermissionsCheckListener;
import app.permissions.PermissionCallback;
import app.permissions.PermissionRequester;

abstract class GroupRequester extends PermissionRequester {
    final Context context;
    final String[] permissions;

    GroupRequester(Context context, String... permissions) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.permissions = permissions;
    }

    @Override
    public boolean isPermissionGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission(Activity activity, PermissionCallback permissionCallback) {
        if (isPermissionGranted()) {
            permissionCallback.onPermissionGranted();
            return;
        }
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Dexter.withContext(activity)
                .withPermissions(Arrays.asList(permissions))
                .withListener(new MultiplePermissionsCheckListener(permissionCallback, activity, appName))
                .check();
    }

    /** The shrunk names the app calls: a granted, b request, c request with a rationale. */
    public boolean a() {
        return isPermissionGranted();
    }

    public void b(Activity activity, PermissionCallback permissionCallback) {
        requestPermission(activity, permissionCallback);
    }

    public void c(Activity activity, PermissionCallback permissionCallback, String message) {
        requestPermissionWithRationale(activity, permissionCallback, message);
    }
}
