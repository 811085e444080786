/*
 * Reacts to a finished camera switch on the call screen by posting a UiTaskRunner to the
 * activity's uiHandler, but only while the call manager reports video enabled.
 */
package app.call;

import app.account.UiTaskRunner;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import org.webrtc.CameraVideoCapturer;

public class CameraSwitchListener implements CameraVideoCapturer.CameraSwitchHandler {

    public final CallFrameGUIActivityAppRTC activity;

    public CameraSwitchListener(CallFrameGUIActivityAppRTC activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraSwitchDone(boolean b) {
        if (activity.callManager.videoEnabled) {
            // Posting runs the follow-up on the handler's thread rather than inside the switch
            // callback.
            activity.uiHandler.post(new UiTaskRunner(this, 1));
        }
    }

    @Override
    public void onCameraSwitchError(String s) {

    }
}
