/*
 * Dialog button listener that starts the requester's permission request with the stored activity
 * and callback. It ignores which button was pressed. It does not dismiss the dialog itself,
 * because an AlertDialog button closes its dialog on its own.
 */
package app.permissions;

import android.app.Activity;
import android.content.DialogInterface;

public final class RetryPermissionClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final PermissionRequester requester;
    public final PermissionCallback callback;

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        requester.requestPermission(activity, callback);
    }

    public RetryPermissionClickListener(PermissionRequester requester, Activity activity, PermissionCallback callback) {
        this.requester = requester;
        this.activity = activity;
        this.callback = callback;
    }
}
