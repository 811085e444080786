package com.elvalio.itelmobiledialer.apprtc;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The WebRTC side of a call: one peer connection per remote party, keyed by peer id, made by the
 * shared peer connection manager. When the network drops, each connection schedules its own
 * reconnect; when it comes back the pending reconnects are called off.
 */
public class AppRtcClient {

    public final ConcurrentHashMap<String, RtcCallManager> peerConnections = new ConcurrentHashMap<>();
    public PeerConnectionManager peerConnectionManager;

    public AppRtcClient(PeerConnectionManager peerConnectionManager) {
        this.peerConnectionManager = peerConnectionManager;
    }

    public void onConnectionLost() {
        for (RtcCallManager connection : peerConnections.values()) {
            connection.scheduleReconnect();
        }
    }

    public void onConnectionRestored() {
        for (RtcCallManager connection : peerConnections.values()) {
            connection.cancelReconnect();
        }
    }

    public void close() {
        for (RtcCallManager connection : peerConnections.values()) {
            connection.close();
        }
        peerConnections.clear();
    }
}
