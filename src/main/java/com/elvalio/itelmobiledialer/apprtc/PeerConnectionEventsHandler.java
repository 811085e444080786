package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * What a peer connection reports to the call that owns it (RtcCallManager), and the remote
 * candidates the call hands back to it.
 */
public interface PeerConnectionEventsHandler {
    void onLocalDescription(SessionDescription sdp);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onPeerConnectionError(String description);

    void addRemoteIceCandidate(IceCandidate candidate);

    void removeRemoteIceCandidates(IceCandidate[] candidates);
}
