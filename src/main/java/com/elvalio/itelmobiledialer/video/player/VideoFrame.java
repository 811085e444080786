package com.elvalio.itelmobiledialer.video.player;

import com.elvalio.itelmobiledialer.video.encoding.NalUnit;

import java.io.ByteArrayOutputStream;

/**
 * One received video frame, ready for the decoder. H.264 frames are stored in Annex B form (each
 * NAL unit after a 00 00 00 01 start code); H.263 frames as they came.
 */
public class VideoFrame {
    private static final byte[] START_CODE = {0, 0, 0, 1};

    /** 0 H.263+, 1 H.264, 2 H.263, 3 H.264 key frame. */
    public final int frameType;
    public final byte[] data;
    public long presentationTime;
    public long timestamp;

    public VideoFrame(byte[] buffer, int offset, int length, int frameType) {
        this.data = new byte[Math.max(0, length)];
        System.arraycopy(buffer, offset, data, 0, data.length);
        this.frameType = frameType;
    }

    /** A whole frame; an H.264 NAL (type 1) gets its start code. */
    public VideoFrame(byte[] data, int frameType) {
        this.data = frameType == 1 ? annexB(new NalUnit(data)) : data;
        this.frameType = frameType;
    }

    public VideoFrame(NalUnit[] nals) {
        this.data = annexB(nals);
        this.frameType = 1;
    }

    /** A key frame: SPS and PPS go first so the decoder can start from it. */
    public VideoFrame(NalUnit[] nals, NalUnit sps, NalUnit pps) {
        NalUnit[] all = new NalUnit[nals.length + 2];
        all[0] = sps;
        all[1] = pps;
        System.arraycopy(nals, 0, all, 2, nals.length);
        this.data = annexB(all);
        this.frameType = 3;
    }

    public VideoFrame(NalUnit nal, NalUnit sps, NalUnit pps) {
        this(new NalUnit[]{nal}, sps, pps);
    }

    private static byte[] annexB(NalUnit... nals) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (NalUnit nal : nals) {
            out.write(START_CODE, 0, START_CODE.length);
            out.write(nal.data, 0, nal.data.length);
        }
        return out.toByteArray();
    }
}
