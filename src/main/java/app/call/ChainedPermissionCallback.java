/*
 * Second link in the call's permission chain. Whether this request is granted or rejected, it
 * flags a request as pending and continues with a MediaRecordingPermissionCallback that has the
 * same listener. Only a permanent denial stops the chain at this step.
 */
package app.call;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.permissions.PermanentDenialListener;

public class ChainedPermissionCallback implements PermanentDenialListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final PermanentDenialListener listener;

    public ChainedPermissionCallback(CallFrameGUIActivityAppRTC activity, PermanentDenialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPermanentlyDenied() {
        listener.onPermanentlyDenied();
    }

    @Override
    public void onPermissionGranted() {
        activity.permissionRequestPending = true;
        com.iftalab.runtimepermission.a.f_2.d(activity).b(activity, new MediaRecordingPermissionCallback(activity, listener));
    }

    @Override
    public void onPermissionRejected() {
        // A rejection here does not end the call; the chain continues exactly as it does on a
        // grant.
        activity.permissionRequestPending = true;
        com.iftalab.runtimepermission.a.f_2.d(activity).b(activity, new MediaRecordingPermissionCallback(activity, listener));
    }
}
