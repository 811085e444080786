// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

/**
 * Only the file renderer's thread tasks that the app's dispatchers run are here (a: start,
 * b: frame in, c: release done, d: converted frame out); no file is written.
 */
public class VideoFileRenderer implements VideoSink {
    int frames;

    @Override
    public void onFrame(VideoFrame frame) {
        frame.retain();
        b(this, frame);
    }

    public static void a(VideoFileRenderer renderer) {
        renderer.frames = 0;
    }

    public static void b(VideoFileRenderer renderer, VideoFrame frame) {
        d(renderer, frame.getBuffer().toI420(), frame);
    }

    public static void c(VideoFileRenderer renderer, CountDownLatch latch) {
        latch.countDown();
    }

    public static void d(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
        renderer.frames++;
        buffer.release();
        frame.release();
    }
}
