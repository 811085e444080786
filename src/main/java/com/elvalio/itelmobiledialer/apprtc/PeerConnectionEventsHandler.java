package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/** What a peer connection reports to the call that owns it. */
public interface PeerConnectionEventsHandler extends PeerConnectionEvents {
    void onLocalDescription(SessionDescription sdp);

    void onIceCandidate(IceCandidate candidate);

    void onIceCandidatesRemoved(IceCandidate[] candidates);

    void onIceConnectionStateChanged(PeerConnection.IceConnectionState state);

    void onPeerConnectionError(String description);
}
