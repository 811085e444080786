// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry here serves: no media
// engine; it carries the app's call set-up (SDP offer/answer, ICE, tracks) and does nothing else.
package org.webrtc;

public class RtpTransceiver {
    final String kind;
    private final RtpSender sender;
    private final RtpReceiver receiver;

    RtpTransceiver(String kind, MediaStreamTrack track) {
        this.kind = kind;
        this.sender = new RtpSender(track);
        this.receiver = new RtpReceiver(MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)
                ? new VideoTrack("remote_" + kind) : new AudioTrack("remote_" + kind));
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO : MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
    }
}
