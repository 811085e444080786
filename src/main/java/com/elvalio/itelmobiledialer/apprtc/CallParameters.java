package com.elvalio.itelmobiledialer.apprtc;

/** Media settings of a WebRTC call: what to send, at which size, rate and codec. */
public class CallParameters {
    public final boolean videoCallEnabled;
    public final boolean audioCallEnabled;
    public final boolean loopback;
    public final boolean tracing;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;
    /** The same frame rate, under the name the capture restart reads. */
    public final int videoFPS;
    public final int videoMaxBitrate;
    public final String videoCodec;
    public final String videoCodecName;
    public final boolean videoFlexfecEnabled;
    public final int audioStartBitrate;
    public final String audioCodec;
    public final boolean noAudioProcessing;
    public final boolean aecDump;
    public final boolean saveInputAudioToFile;
    public final boolean useOpenSles;
    public final boolean disableBuiltInAEC;
    public final boolean disableBuiltInAGC;
    public final boolean disableBuiltInNS;
    public final boolean disableWebRtcAGCAndHPF;
    public final boolean enableRtcEventLog;
    public final boolean videoCodecHwAcceleration;
    public final Object dataChannelParameters;
    public final boolean useDataChannel;

    public CallParameters(boolean videoCallEnabled, boolean audioCallEnabled, boolean loopback, boolean tracing,
                          int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                          String videoCodecName, boolean videoFlexfecEnabled, int audioStartBitrate, String audioCodec,
                          boolean noAudioProcessing, boolean aecDump, boolean saveInputAudioToFile, boolean useOpenSles,
                          boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                          boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog, boolean videoCodecHwAcceleration,
                          Object dataChannelParameters, boolean useDataChannel) {
        this.videoCallEnabled = videoCallEnabled;
        this.audioCallEnabled = audioCallEnabled;
        this.loopback = loopback;
        this.tracing = tracing;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
        this.videoFPS = videoFps;
        this.videoMaxBitrate = videoMaxBitrate;
        this.videoCodec = videoCodec;
        this.videoCodecName = videoCodecName;
        this.videoFlexfecEnabled = videoFlexfecEnabled;
        this.audioStartBitrate = audioStartBitrate;
        this.audioCodec = audioCodec;
        this.noAudioProcessing = noAudioProcessing;
        this.aecDump = aecDump;
        this.saveInputAudioToFile = saveInputAudioToFile;
        this.useOpenSles = useOpenSles;
        this.disableBuiltInAEC = disableBuiltInAEC;
        this.disableBuiltInAGC = disableBuiltInAGC;
        this.disableBuiltInNS = disableBuiltInNS;
        this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
        this.enableRtcEventLog = enableRtcEventLog;
        this.videoCodecHwAcceleration = videoCodecHwAcceleration;
        this.dataChannelParameters = dataChannelParameters;
        this.useDataChannel = useDataChannel;
    }
}
