/*
 * Base class for requesting one permission. Subclasses report whether the permission is granted
 * and how to request it. requestPermissionWithRationale shows an explanatory dialog before
 * starting that request.
 */
package app.permissions;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public abstract class PermissionRequester {
    public abstract boolean isPermissionGranted();

    public abstract void requestPermission(Activity activity, PermissionCallback permissionCallback);

    public void requestPermissionWithRationale(Activity activity, PermissionCallback permissionCallback, String message) {
        // If the permission is already granted, the callback fires at once and no dialog is built.
        if (isPermissionGranted()) {
            permissionCallback.onPermissionGranted();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(null);
        builder.setMessage(message);
        // The dialog cannot be cancelled and has only an OK button, so the user must press OK.
        // Pressing it calls requestPermission through RetryPermissionClickListener.
        builder.setCancelable(false);
        builder.setPositiveButton(activity.getString(StringResources.ok_button), new RetryPermissionClickListener(this, activity, permissionCallback));
        builder.create().show();
    }
}
