package app.rtp;

import android.media.AudioTrack;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.net.DatagramPacket;
import java.net.InetSocketAddress;

import app.audio.MediaReceiver;
import sip.call.CallRtpSession;
import timber.log.Timber;

/**
 * Keeps a call's social-bypass media path open: while the call lasts it sends an empty RTP
 * packet to the bypass media address once a second, so the relay keeps sending the call's audio
 * back to this socket, where the MediaReceiver plays it. resumeReceiving points it at a new
 * address.
 */
public class ReceiverThread extends Thread {
    public final SIPProvider provider;
    public final AudioTrack player;
    public final MediaReceiver receiver;
    public volatile InetSocketAddress mediaAddress;
    private int sequence;

    public ReceiverThread(SIPProvider provider, AudioTrack player, MediaReceiver receiver, InetSocketAddress mediaAddress) {
        super("BypassReceiver");
        this.provider = provider;
        this.player = player;
        this.receiver = receiver;
        this.mediaAddress = mediaAddress;
    }

    public void resumeReceiving(InetSocketAddress address) {
        if (address != null) {
            mediaAddress = address;
        }
    }

    @Override
    public void run() {
        CallRtpSession session = receiver.callSession;
        while (!session.closed) {
            InetSocketAddress target = mediaAddress;
            if (target != null && session.socket != null) {
                // Bare RTP header: version 2, the call's payload type, no payload
                byte[] header = new byte[12];
                header[0] = (byte) 0x80;
                header[1] = (byte) (session.payloadType & 0x7f);
                header[2] = (byte) (sequence >> 8);
                header[3] = (byte) sequence;
                sequence++;
                try {
                    session.socket.send(new DatagramPacket(header, header.length, target));
                } catch (Exception e) {
                    Timber.w(e, "bypass keep-alive");
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
