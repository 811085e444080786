package com.elvalio.itelmobiledialer.video.encoding;

/** The stream's SPS and PPS, which the decoder needs before the first frame. */
public class H264ParameterSets {
    public final NalUnit sps;
    public final NalUnit pps;

    public H264ParameterSets(NalUnit sps, NalUnit pps) {
        this.sps = sps;
        this.pps = pps;
    }
}
