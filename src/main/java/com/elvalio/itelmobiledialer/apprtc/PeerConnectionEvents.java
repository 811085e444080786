package com.elvalio.itelmobiledialer.apprtc;

/**
 * Peer connection events.
 */
public interface PeerConnectionEvents {
}
