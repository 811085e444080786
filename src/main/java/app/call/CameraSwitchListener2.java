/*
 * Handles a WebRTC camera switch result: on success it posts work onto the conference activity's
 * handler, and errors are ignored.
 */
package app.call;

import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;

import org.webrtc.CameraVideoCapturer;

import androidx.camera.camera2.internal.h0_2;

public class CameraSwitchListener2 implements CameraVideoCapturer.CameraSwitchHandler {
    public final AVConferenceCallActivity activity;

    public CameraSwitchListener2(AVConferenceCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraSwitchDone(boolean isFrontCamera) {
        activity.handler.post(new h0_2(this, 5));
    }

    @Override
    public void onCameraSwitchError(String s) {

    }
}
