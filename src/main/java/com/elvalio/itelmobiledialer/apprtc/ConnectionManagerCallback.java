/*
 * Declares the events a signalling connection reports for one call (a remote session description,
 * ICE candidates added or removed, and the channel opening, starting, closing, failing or its peer
 * connection closing), each keyed by room, sender and call.
 */
package com.elvalio.itelmobiledialer.apprtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface ConnectionManagerCallback {

    void onRemoteDescription(String roomId, String senderId, String callId, SessionDescription sessionDescription);

    void onIceCandidate(String roomId, String senderId, String callId, IceCandidate iceCandidate);

    void onIceCandidatesRemoved(String roomId, String senderId, String callId, IceCandidate[] iceCandidates);

    void onChannelClose(String roomId, String senderId, String callId);

    void onChannelError(String roomId, String senderId, String callId, String description);

    void onPeerConnectionClosed(String roomId, String senderId, String callId);

    void onChannelOpen(String roomId, String senderId, String callId);

    void onChannelStart(String roomId, String senderId, String callId);
}
