package com.elvalio.itelmobiledialer.media;

import com.elvalio.itelmobiledialer.media.codec.g729.G729;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSEncoder;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioSampleRate;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Random;

import app.audio.AudioRecorder;
import sip.call.CallRtpSession;
import timber.log.Timber;

/**
 * The sending half of a call's audio: reads the microphone, encodes each frame with the codec
 * the call agreed on, and sends it as RTP from the session's socket to the remote media address.
 * G.711 is encoded here; Opus and G.729 go through the native codecs.
 */
public class MediaEngine {

    public final SIPProvider provider;
    public final CallRtpSession session;
    private volatile boolean running;
    private Thread sender;
    private OPUSEncoder opus;
    private int sequence = new Random().nextInt(0xffff);
    private long timestamp = new Random().nextInt(0x7fffffff);
    private final int ssrc = new Random().nextInt();
    /** Packets sent since the sending socket last changed (app.socialmedia.SocialMediaSocketManager). */
    public volatile int sentPacketCount;
    // Set by switchSocket: media then leaves from this socket to this address, not the session's.
    private volatile DatagramSocket switchedSocket;
    private volatile InetSocketAddress switchedAddress;

    public MediaEngine(SIPProvider provider, CallRtpSession session) {
        this.provider = provider;
        this.session = session;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        sender = new Thread(this::sendLoop, "MediaEngine");
        sender.start();
    }

    public synchronized void stop() {
        running = false;
        if (sender != null) {
            sender.interrupt();
            // The encoder and recorder are released only once the sender has left its loop.
            try {
                sender.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            sender = null;
        }
    }

    public void release() {
        stop();
        if (opus != null) {
            opus.release();
            opus = null;
        }
        AudioRecorder.getInstance(provider).releaseRecorder();
    }

    private void sendLoop() {
        int codec = session.codec;
        boolean wide = codec == CallConstants$AudioCodecs.CODEC_OPUS.value();
        CallConstants$AudioSampleRate rate = wide ? CallConstants$AudioSampleRate.SAMPLE_RATE_16000 : CallConstants$AudioSampleRate.SAMPLE_RATE_8000;
        int frameMs = Math.max(1, SIPProvider.getConfig().OUTGOING_FRAME_PER_PACKET) * 10;
        int samples = rate.value() / 1000 * frameMs;
        short[] pcm = new short[samples];
        byte[] packet = new byte[12 + samples * 2];
        AudioRecorder recorder = AudioRecorder.getInstance(provider);
        recorder.initializeRecorder(rate);
        recorder.startRecorder();
        if (wide) {
            opus = new OPUSEncoder(rate.value(), 1, 2048);
        }
        while (running) {
            int read = recorder.readSamples(pcm, 0, samples);
            DatagramSocket socket = switchedSocket != null ? switchedSocket : session.socket;
            InetSocketAddress address = switchedSocket != null ? switchedAddress : session.remoteAddress;
            if (read <= 0 || socket == null || address == null || address.getPort() == 0) {
                continue;
            }
            int payloadLength = encode(codec, pcm, read, packet, 12);
            if (payloadLength <= 0) {
                continue;
            }
            writeHeader(packet, session.payloadType);
            timestamp += read;
            try {
                DatagramPacket datagram = new DatagramPacket(packet, 12 + payloadLength);
                datagram.setSocketAddress(address);
                socket.send(datagram);
                sentPacketCount++;
                CallRtpSession.packetCount++;
                CallRtpSession.byteCount += 12 + payloadLength;
            } catch (Exception e) {
                CallRtpSession.errorCount++;
                Timber.w(e, "RTP send");
            }
        }
    }

    /** Sends the call's media from socket to address from now on. */
    public void switchSocket(DatagramSocket socket, InetSocketAddress address) {
        switchedAddress = address;
        switchedSocket = socket;
    }

    public void switchSocketToHost(DatagramSocket socket, InetAddress host, int port) {
        switchSocket(socket, new InetSocketAddress(host, port));
    }

    private void writeHeader(byte[] packet, int payloadType) {
        packet[0] = (byte) 0x80;
        packet[1] = (byte) (payloadType & 0x7f);
        packet[2] = (byte) (sequence >> 8);
        packet[3] = (byte) sequence;
        sequence = (sequence + 1) & 0xffff;
        packet[4] = (byte) (timestamp >> 24);
        packet[5] = (byte) (timestamp >> 16);
        packet[6] = (byte) (timestamp >> 8);
        packet[7] = (byte) timestamp;
        packet[8] = (byte) (ssrc >> 24);
        packet[9] = (byte) (ssrc >> 16);
        packet[10] = (byte) (ssrc >> 8);
        packet[11] = (byte) ssrc;
    }

    private int encode(int codec, short[] pcm, int count, byte[] out, int offset) {
        if (codec == CallConstants$AudioCodecs.CODEC_G711_ULAW.value() || codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
            for (int i = 0; i < count; i++) {
                out[offset + i] = linearToUlaw(pcm[i]);
            }
            return count;
        }
        if (codec == CallConstants$AudioCodecs.CODEC_G711_ALAW.value() || codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
            for (int i = 0; i < count; i++) {
                out[offset + i] = linearToAlaw(pcm[i]);
            }
            return count;
        }
        if (codec == CallConstants$AudioCodecs.CODEC_OPUS.value()) {
            byte[] encoded = new byte[out.length - offset];
            int n = opus.encodeFrame(pcm, 0, count, encoded, encoded.length);
            System.arraycopy(encoded, 0, out, offset, Math.max(0, n));
            return n;
        }
        byte[] encoded = new byte[count / 8];
        int n = G729.getInstance().encode(pcm, encoded, 8000);
        System.arraycopy(encoded, 0, out, offset, Math.max(0, n));
        return n;
    }

    /** ITU-T G.711 mu-law of one 16-bit sample. */
    public static byte linearToUlaw(short sample) {
        int sign = (sample >> 8) & 0x80;
        int value = sign != 0 ? -sample : sample;
        if (value > 32635) {
            value = 32635;
        }
        value += 0x84;
        int exponent = 7;
        for (int mask = 0x4000; (value & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = (value >> (exponent + 3)) & 0x0f;
        return (byte) ~(sign | (exponent << 4) | mantissa);
    }

    /** ITU-T G.711 A-law of one 16-bit sample. */
    public static byte linearToAlaw(short sample) {
        int sign = sample >= 0 ? 0x80 : 0;
        int value = sample >= 0 ? sample : -sample - 1;
        if (value > 32767) {
            value = 32767;
        }
        int exponent = 7;
        for (int mask = 0x4000; (value & mask) == 0 && exponent > 0; mask >>= 1) {
            exponent--;
        }
        int mantissa = exponent == 0 ? (value >> 4) & 0x0f : (value >> (exponent + 3)) & 0x0f;
        return (byte) ((sign | (exponent << 4) | mantissa) ^ 0x55);
    }
}
