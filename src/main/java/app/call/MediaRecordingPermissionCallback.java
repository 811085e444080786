/*
 * Third link in the call's permission chain. On grant, it broadcasts a media-recording request
 * tied to the call's id. A video call then asks for one more permission through a
 * PermissionRetryCallback. A voice call ends the chain by starting or resuming the call. A
 * rejection shows a toast and ends the call.
 */
package app.call;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import broadcast.LocalBroadcast;

import app.permissions.PermanentDenialListener;

public class MediaRecordingPermissionCallback implements PermanentDenialListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final PermanentDenialListener listener;

    public MediaRecordingPermissionCallback(CallFrameGUIActivityAppRTC activity, PermanentDenialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPermanentlyDenied() {
        listener.onPermanentlyDenied();
    }

    @Override
    public void onPermissionGranted() {
        Intent mediaIntent = android.support.v4.media.e_2.a("com.elvalio.itelmobiledialer.dialerguiintent",
                "initializeMediaRecording", activity.callManager.callId);
        // The broadcast is sent before the video check, so both voice and video calls receive it.
        LocalBroadcast.getInstance(activity).sendBroadcast(mediaIntent);


        if (activity.callManager.videoCall){
            activity.permissionRequestPending = true;
            // While this last request is open, the main call view is replaced by the permission
            // view.
            activity.findViewById(R.id.main_view).setVisibility(View.GONE);
            activity.findViewById(R.id.permission_view).setVisibility(View.VISIBLE);
            com.iftalab.runtimepermission.a.c_2.d(activity).b(activity, new PermissionRetryCallback(activity, listener));
        }else{
            activity.permissionRequestPending = false;
            // A new call reports success to the listener, while a call being resumed continues
            // through resumeCall instead.
            if (!activity.resumingCall) {
                listener.onPermissionGranted();
            }else{
                activity.resumeCall();
            }
        }
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, activity.getString(R.string.call_permission_denied), Toast.LENGTH_LONG).show();
        CallFrameGUIActivityAppRTC.endCall(activity);
    }
}
