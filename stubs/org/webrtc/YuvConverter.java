// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import java.nio.ByteBuffer;

/** Converts a texture to a blank I420 buffer of the same size. */
public class YuvConverter {
    public VideoFrame.I420Buffer convert(VideoFrame.TextureBuffer textureBuffer) {
        return JavaI420Buffer.allocate(textureBuffer.getWidth(), textureBuffer.getHeight());
    }

    /** Frees a buffer handed back by a converted frame. */
    public static void a(ByteBuffer buffer) {
    }

    public void release() {
    }
}
