// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class Camera2Enumerator extends StandInCameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    /** True where the device lists a camera through camera2. */
    public static boolean isSupported(Context context) {
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            return manager != null && manager.getCameraIdList().length > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
