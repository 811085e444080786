package app.rtp;

import android.media.AudioTrack;

import com.elvalio.itelmobiledialer.media.MediaManager;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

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
    // Social-bypass mode (SocialMediaSocketManager): the thread plays what arrives on its slot's
    // socket; paused while the slot has none.
    public MediaManager mediaManager;
    public volatile DatagramSocket socket;
    public volatile boolean paused;

    public ReceiverThread(SIPProvider provider, AudioTrack player, MediaReceiver receiver, InetSocketAddress mediaAddress) {
        super("BypassReceiver");
        this.provider = provider;
        this.player = player;
        this.receiver = receiver;
        this.mediaAddress = mediaAddress;
    }

    public ReceiverThread(SIPProvider provider, MediaManager mediaManager, MediaReceiver receiver, DatagramSocket socket) {
        super("SocialMediaReceiver");
        this.provider = provider;
        this.player = null;
        this.receiver = receiver;
        this.mediaManager = mediaManager;
        this.socket = socket;
        this.paused = socket == null;
    }

    /** Gives a paused social-bypass receiver its new socket. */
    public synchronized void resumeReceiving(DatagramSocket socket) {
        this.socket = socket;
        paused = false;
        notifyAll();
    }

    public void resumeReceiving(InetSocketAddress address) {
        if (address != null) {
            mediaAddress = address;
        }
    }

    @Override
    public void run() {
        if (mediaManager != null) {
            receiveFromSocket();
            return;
        }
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

    private void receiveFromSocket() {
        byte[] buffer = new byte[2048];
        short[] pcm = new short[1920];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        while (!receiver.callSession.closed) {
            DatagramSocket current = socket;
            if (current == null || current.isClosed()) {
                paused = true;
                synchronized (this) {
                    try {
                        wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                continue;
            }
            try {
                packet.setLength(buffer.length);
                current.setSoTimeout(1000);
                current.receive(packet);
                receiver.playPacket(buffer, packet.getLength(), pcm);
            } catch (SocketTimeoutException e) {
                // idle slot
            } catch (Exception e) {
                // the slot's socket was closed on rotation; the next one arrives by resumeReceiving
                Timber.d("bypass socket: %s", e.getMessage());
            }
        }
    }
}
