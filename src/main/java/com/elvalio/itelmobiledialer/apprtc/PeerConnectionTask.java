package com.elvalio.itelmobiledialer.apprtc;

/** Work on a peer connection client, run off the main thread; kind 0 creates the connection. */
public final class PeerConnectionTask implements Runnable {
    public final PeerConnectionClient client;
    public final int kind;

    public PeerConnectionTask(PeerConnectionClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.createMediaConstraints();
                client.createPeerConnection();
                break;
            default:
                client.close();
                break;
        }
    }
}
