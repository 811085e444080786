// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    private double volume = 1;

    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
