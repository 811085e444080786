/*
 * Reacts to the result of a camera permission request during a call. On grant it marks local video
 * and camera as on in the call manager, then sends a call update with the value 1 to the remote
 * number. It then leaves audio-only mode, refreshes the video controls and starts local capture.
 * On refusal it only shows a long toast.
 */
package app.call;

import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.permissions.PermissionCallback;

public class CameraPermissionListener implements PermissionCallback {
    public final CallFrameGUIActivityAppRTC activity;

    public CameraPermissionListener(CallFrameGUIActivityAppRTC activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.callManager.isLocalVideoOn = true;
        activity.callManager.isCameraOn = true;
        activity.sendCallUpdate(activity.callManager.remoteNumber, 1, activity.callManager.callId);
        activity.setAudioOnlyMode(false);
        activity.updateVideoControls(false);
        activity.startLocalVideo();
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(activity, R.string.cannotOpenCameraWithoutPermission, Toast.LENGTH_LONG).show();
    }
}
