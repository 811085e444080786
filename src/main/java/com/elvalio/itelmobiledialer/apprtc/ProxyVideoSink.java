package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Forwards frames to the current target sink, dropping them while none is set.
 */
public class ProxyVideoSink implements VideoSink {
    public VideoSink sink;

    /**
     * Both methods lock the proxy, so once setSink returns no frame reaches the sink it replaced.
     */
    @Override
    synchronized public void onFrame(VideoFrame frame) {
        if (sink == null) {
            return;
        }
        sink.onFrame(frame);
    }

    synchronized public void setSink(VideoSink sink) {
        this.sink = sink;
    }
}
