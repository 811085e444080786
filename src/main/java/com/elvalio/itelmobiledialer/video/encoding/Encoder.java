package com.elvalio.itelmobiledialer.video.encoding;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;

import app.frame.ByteFrame;
import timber.log.Timber;

/**
 * Encodes the camera preview (NV21 frames) to H.264 and hands each encoded access unit to the
 * packetizer's queue, which sends it as RTP.
 */
public class Encoder {

    public final BlockingQueue<ByteFrame> queue;
    public final int width;
    public final int height;
    private final MediaCodec codec;
    private final byte[] nv12;
    private final long startNanos = System.nanoTime();

    public Encoder(BlockingQueue<ByteFrame> queue, int width, int height, int bitrate, int fps) throws java.io.IOException {
        this.queue = queue;
        this.width = width;
        this.height = height;
        this.nv12 = new byte[width * height * 3 / 2];
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
        codec = MediaCodec.createEncoderByType("video/avc");
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    /** One preview frame in; whatever the encoder has ready goes to the queue. */
    public synchronized void encode(byte[] nv21) {
        try {
            int ySize = width * height;
            System.arraycopy(nv21, 0, nv12, 0, ySize);
            for (int i = ySize; i + 1 < nv12.length && i + 1 < nv21.length; i += 2) {
                nv12[i] = nv21[i + 1];
                nv12[i + 1] = nv21[i];
            }
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(in);
                buffer.clear();
                buffer.put(nv12);
                codec.queueInputBuffer(in, 0, nv12.length, (System.nanoTime() - startNanos) / 1000, 0);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out = codec.dequeueOutputBuffer(info, 0);
            while (out >= 0) {
                ByteBuffer encoded = codec.getOutputBuffer(out);
                ByteFrame frame = new ByteFrame(info.size);
                frame.payload = new byte[info.size];
                encoded.position(info.offset);
                encoded.get(frame.payload, 0, info.size);
                frame.timestamp = info.presentationTimeUs * 90 / 1000;
                frame.flagged = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                queue.offer(frame);
                codec.releaseOutputBuffer(out, false);
                out = codec.dequeueOutputBuffer(info, 0);
            }
        } catch (Exception e) {
            Timber.w(e, "video encode");
        }
    }

    public synchronized void release() {
        codec.stop();
        codec.release();
    }
}
