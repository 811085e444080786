package com.elvalio.itelmobiledialer.video.encoding;

/** One H.264 NAL unit (without start code) as carried in an RTP packet. */
public class NalUnit {
    public final byte[] data;

    public NalUnit(byte[] buffer, int offset, int length) {
        data = new byte[Math.max(0, length)];
        System.arraycopy(buffer, offset, data, 0, data.length);
    }

    public NalUnit(byte[] data) {
        this.data = data;
    }

    /** nal_unit_type: the low five bits of the first byte (5 IDR, 7 SPS, 8 PPS, 28 FU-A ...). */
    public int getType() {
        return data.length == 0 ? 0 : data[0] & 0x1f;
    }

    public byte[] getNalUnitData() {
        return data;
    }
}
