/*
 * Last link in the video call's permission chain. A grant clears the pending flag, then reports
 * success to the listener for a new call or resumes the call. A rejection shows a toast and ends
 * the call, and a permanent denial goes to the listener.
 */
package app.call;

import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.permissions.PermanentDenialListener;

public class PermissionRetryCallback implements PermanentDenialListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final PermanentDenialListener listener;


    public PermissionRetryCallback(CallFrameGUIActivityAppRTC activity, PermanentDenialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onPermanentlyDenied() {
        listener.onPermanentlyDenied();
    }

    @Override
    public void onPermissionGranted() {
        // Cleared first, so the activity sees no open request when the call starts or resumes.
        activity.permissionRequestPending = false;
        if (!activity.resumingCall) {
            listener.onPermissionGranted();
        }else{
            activity.resumeCall();
        }
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, activity.getString(R.string.call_permission_denied), Toast.LENGTH_LONG).show();
        CallFrameGUIActivityAppRTC.endCall(activity);
    }
}
