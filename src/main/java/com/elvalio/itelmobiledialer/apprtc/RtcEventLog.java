package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.PeerConnection;

/** The WebRTC event log of one peer connection, and whether it is running. */
public class RtcEventLog {

    public enum RtcEventLogState {
        INACTIVE,
        STARTED,
        STOPPED
    }

    public final PeerConnection peerConnection;
    public RtcEventLogState state = RtcEventLogState.INACTIVE;

    public RtcEventLog(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }
}
