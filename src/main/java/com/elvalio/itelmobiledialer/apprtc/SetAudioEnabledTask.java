/*
 * A Runnable that records a new audio on/off state on a PeerConnectionManager and applies it to
 * the local audio track when one exists. setAudioEnabled queues it for background execution.
 */
package com.elvalio.itelmobiledialer.apprtc;

public final class SetAudioEnabledTask implements Runnable {
    public final boolean enabled;
    public final PeerConnectionManager session;

    public SetAudioEnabledTask(PeerConnectionManager manager, boolean enabled) {
        this.session = manager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        session.audioEnabled = this.enabled;
        if (session.localAudioTrack != null) {
            session.localAudioTrack.setEnabled(session.audioEnabled);
        }
    }
}
