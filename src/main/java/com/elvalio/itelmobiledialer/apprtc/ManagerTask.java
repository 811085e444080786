package com.elvalio.itelmobiledialer.apprtc;

/** Work on the shared peer connection manager, run off the main thread; kind 0 frees it. */
public final class ManagerTask implements Runnable {
    public final PeerConnectionManager manager;
    public final int kind;

    public ManagerTask(PeerConnectionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        manager.disposeAudioStats();
        manager.disposeHoldTonePlayer();
        if (manager.videoCapturer != null) {
            try {
                manager.videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            manager.videoCapturer.dispose();
            manager.videoCapturer = null;
        }
        if (manager.videoSource != null) {
            manager.videoSource.dispose();
            manager.videoSource = null;
        }
        if (manager.audioSource != null) {
            manager.audioSource.dispose();
            manager.audioSource = null;
        }
        if (manager.surfaceTextureHelper != null) {
            manager.surfaceTextureHelper.dispose();
            manager.surfaceTextureHelper = null;
        }
        if (manager.factory != null) {
            manager.factory.dispose();
            manager.factory = null;
        }
    }
}
