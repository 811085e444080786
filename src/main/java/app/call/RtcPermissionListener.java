/*
 * Wraps another PermissionCallback for the call screen. On grant, it clears the pending-request
 * flag and calls the activity's handler before the delegate. On rejection, it logs and forwards
 * only to the delegate, leaving the flag unchanged.
 */
package app.call;

import app.permissions.PermissionCallback;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import timber.log.Timber;

public class RtcPermissionListener implements PermissionCallback {

    public final CallFrameGUIActivityAppRTC activity;
    public final PermissionCallback delegate;

    public RtcPermissionListener(CallFrameGUIActivityAppRTC activity, PermissionCallback delegate) {

        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onPermissionGranted() {
        activity.permissionRequestPending = false;
        activity.onPermissionsGranted();
        delegate.onPermissionGranted();
    }

    @Override
    public void onPermissionRejected() {
        Timber.i( "Permission not granted");
        delegate.onPermissionRejected();

    }
}
