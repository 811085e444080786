package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * What a room's peer connections report to the screen that runs the room: each event names the
 * room, the other member and the call.
 */
public interface PeerConnectionEvents {
    void onLocalDescription(String roomId, String senderId, String callId, SessionDescription sdp);

    void onIceCandidate(String roomId, String senderId, String callId, IceCandidate candidate);

    void onChannelOpened(String roomId, String senderId, String callId);

    void onChannelStarted(String roomId, String senderId, String callId);

    void onPeerConnectionError(String roomId, String senderId, String callId);

    void onPeerConnectionClosed(String roomId, String senderId, String callId);
}
