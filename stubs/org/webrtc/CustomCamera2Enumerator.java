// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import android.content.Context;

/** The app's camera2 enumerator, which lives in org.webrtc beside the SDK's. */
public class CustomCamera2Enumerator extends Camera2Enumerator {
    public CustomCamera2Enumerator(Context context) {
        super(context);
    }
}
