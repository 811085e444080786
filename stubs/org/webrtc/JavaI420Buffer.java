// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import java.nio.ByteBuffer;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer y;
    private final ByteBuffer u;
    private final ByteBuffer v;

    private JavaI420Buffer(int width, int height) {
        this.width = width;
        this.height = height;
        int chroma = (width + 1) / 2 * ((height + 1) / 2);
        y = ByteBuffer.allocateDirect(width * height);
        u = ByteBuffer.allocateDirect(chroma);
        v = ByteBuffer.allocateDirect(chroma);
    }

    public static JavaI420Buffer allocate(int width, int height) {
        return new JavaI420Buffer(width, height);
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public VideoFrame.I420Buffer toI420() { return this; }
    @Override public void retain() { }
    @Override public void release() { }
    @Override public ByteBuffer getDataY() { return y; }
    @Override public ByteBuffer getDataU() { return u; }
    @Override public ByteBuffer getDataV() { return v; }
    @Override public int getStrideY() { return width; }
    @Override public int getStrideU() { return (width + 1) / 2; }
    @Override public int getStrideV() { return (width + 1) / 2; }
}
