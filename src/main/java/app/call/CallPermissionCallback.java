/*
 * First link in the one-to-one call's permission chain. A grant marks a request as pending and
 * continues with a ChainedPermissionCallback that carries the same listener. A rejection shows a
 * toast and ends the call, and a permanent denial goes straight to the listener.
 */
package app.call;

import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.permissions.PermanentDenialListener;

public class CallPermissionCallback implements PermanentDenialListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final PermanentDenialListener listener;

    public CallPermissionCallback(CallFrameGUIActivityAppRTC activity, PermanentDenialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPermanentlyDenied() {
        listener.onPermanentlyDenied();
    }

    @Override
    public void onPermissionGranted() {
        // Set before the next request starts, so the activity sees that a request is still open.
        activity.permissionRequestPending = true;
        com.iftalab.runtimepermission.a.a_2.d(activity).b(activity, new ChainedPermissionCallback(activity, listener));
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, activity.getString(R.string.call_permission_denied), Toast.LENGTH_LONG).show();
        CallFrameGUIActivityAppRTC.endCall(activity);

    }
}
