/*
 * Carries the ICE server list, whether the call has video, and the session description for one
 * call setup, all fixed at construction.
 */
package com.elvalio.itelmobiledialer.apprtc;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class RtcSessionInfo {
    public final List<PeerConnection.IceServer> iceServers;
    public final boolean videoCall;
    public final SessionDescription sdp;

    public RtcSessionInfo(List<PeerConnection.IceServer> iceServers, boolean videoCall, SessionDescription sdp, List<IceCandidate> iceCandidates) {
        this.iceServers = iceServers;
        this.videoCall = videoCall;
        this.sdp = sdp;
    }
}
