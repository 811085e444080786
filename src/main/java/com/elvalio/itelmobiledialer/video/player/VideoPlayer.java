package com.elvalio.itelmobiledialer.video.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.elvalio.itelmobiledialer.video.encoding.H264ParameterSets;

import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Plays the remote video of a call: the RTP receivers queue whole frames, and this runnable feeds
 * them to a hardware decoder that draws on the call screen's surface.
 */
public class VideoPlayer implements Runnable {

    public enum RecorderState {
        IDLE,
        PREPARED,
        STARTED,
        STOPPED
    }

    public static volatile boolean isPlaying;

    public final Surface surface;
    public final String mimeType;
    public final int width;
    public final int height;
    public final AtomicReference<RecorderState> state = new AtomicReference<>(RecorderState.IDLE);
    public final LinkedBlockingQueue<VideoFrame> frames = new LinkedBlockingQueue<>(60);
    public H264ParameterSets parameterSets;
    public Thread playerThread;
    private MediaCodec decoder;

    /** mimeType: "video/avc" for H.264 or "video/3gpp" for H.263. */
    public VideoPlayer(Surface surface, String mimeType, int width, int height) {
        this.surface = surface;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.playerThread = new Thread(this, "VideoPlayer");
    }

    /** Drops the oldest frame when the decoder falls behind. */
    public void queueFrame(VideoFrame frame) {
        if (!frames.offer(frame)) {
            frames.poll();
            frames.offer(frame);
        }
    }

    public synchronized void prepare() {
        if (decoder != null) {
            return;
        }
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
            if (parameterSets != null) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(withStartCode(parameterSets.sps.data)));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(withStartCode(parameterSets.pps.data)));
            }
            decoder = MediaCodec.createDecoderByType(mimeType);
            decoder.configure(format, surface, null, 0);
            decoder.start();
            state.set(RecorderState.PREPARED);
        } catch (Exception e) {
            Timber.e(e, "video decoder");
            decoder = null;
        }
    }

    private static byte[] withStartCode(byte[] nal) {
        byte[] out = new byte[nal.length + 4];
        out[3] = 1;
        System.arraycopy(nal, 0, out, 4, nal.length);
        return out;
    }

    @Override
    public void run() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (isPlaying) {
            try {
                VideoFrame frame = frames.poll(100, TimeUnit.MILLISECONDS);
                MediaCodec codec = decoder;
                if (frame == null || codec == null) {
                    continue;
                }
                int in = codec.dequeueInputBuffer(10000);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    buffer.clear();
                    buffer.put(frame.data);
                    codec.queueInputBuffer(in, 0, frame.data.length, frame.timestamp, 0);
                }
                int out = codec.dequeueOutputBuffer(info, 0);
                while (out >= 0) {
                    codec.releaseOutputBuffer(out, true);
                    out = codec.dequeueOutputBuffer(info, 0);
                }
            } catch (InterruptedException e) {
                break;
            } catch (Exception e) {
                Timber.w(e, "video decode");
            }
        }
    }

    public synchronized void stopPlayback() {
        isPlaying = false;
        state.set(RecorderState.STOPPED);
        frames.clear();
        if (decoder != null) {
            try {
                decoder.stop();
            } catch (Exception e) {
                Timber.w(e);
            }
            decoder.release();
            decoder = null;
        }
    }
}
