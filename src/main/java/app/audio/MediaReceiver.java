package app.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.elvalio.itelmobiledialer.media.codec.g729.G729;
import com.elvalio.itelmobiledialer.media.codec.opus.OPUSDecoder;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;

import java.net.DatagramPacket;
import java.net.SocketTimeoutException;

import sip.call.CallRtpSession;
import timber.log.Timber;

/**
 * The receiving half of a call's audio: reads RTP from the session's socket, decodes the payload
 * with the call's codec and plays it on the voice-call stream. Telephone events (payload 101) are
 * skipped.
 */
public class MediaReceiver {

    public final SIPProvider provider;
    public final CallRtpSession callSession;
    public AudioTrack player;
    public volatile boolean socialBypassActive;
    /** Keeps the social-bypass media path open while bypass is on (app.broadcast.BackgroundTask 5). */
    public app.rtp.ReceiverThread bypassWorker;
    private volatile boolean running = true;
    private volatile boolean paused;
    private final Thread worker;
    private OPUSDecoder opus;
    private long rateWindowStart;
    private long rateWindowBytes;

    public MediaReceiver(SIPProvider provider, CallRtpSession session) {
        this.provider = provider;
        this.callSession = session;
        worker = new Thread(this::receiveLoop, "MediaReceiver");
        worker.start();
    }

    public void pauseReceiving() {
        paused = true;
    }

    public void stopReceiving() {
        running = false;
        worker.interrupt();
    }

    private AudioTrack openPlayer(int rate) {
        int size = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;
        AudioTrack track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, rate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        track.play();
        return track;
    }

    private void receiveLoop() {
        byte[] buffer = new byte[2048];
        short[] pcm = new short[1920];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            while (running) {
                if (paused || callSession.socket == null) {
                    Thread.sleep(20);
                    continue;
                }
                packet.setLength(buffer.length);
                try {
                    callSession.socket.setSoTimeout(1000);
                    callSession.socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                playPacket(buffer, packet.getLength(), pcm);
            }
        } catch (InterruptedException e) {
            // stopReceiving
        } catch (Exception e) {
            Timber.w(e, "RTP receive");
        } finally {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    /**
     * Plays one received RTP packet, from the call's socket or from a social-bypass socket
     * (app.rtp.ReceiverThread); telephone events and non-RTP data are skipped.
     */
    public synchronized void playPacket(byte[] buffer, int length, short[] pcm) {
        if (length <= 12 || (buffer[0] & 0xc0) != 0x80) {
            return;
        }
        int payloadType = buffer[1] & 0x7f;
        if (payloadType == callSession.telephoneEventPayload) {
            return;
        }
        int headerLength = 12 + (buffer[0] & 0x0f) * 4;
        measureRate(length);
        callSession.lastActivityTime = System.currentTimeMillis();
        callSession.receiving = true;
        int samples = decode(buffer, headerLength, length - headerLength, pcm);
        if (samples > 0) {
            if (player == null) {
                player = openPlayer(callSession.codec == CallConstants$AudioCodecs.CODEC_OPUS.value() ? 16000 : 8000);
            }
            player.write(pcm, 0, samples);
        }
    }

    /** Reports the received media rate to the signalling client's listeners once a second. */
    private void measureRate(int bytes) {
        long now = System.currentTimeMillis();
        if (rateWindowStart == 0) {
            rateWindowStart = now;
        }
        rateWindowBytes += bytes;
        if (now - rateWindowStart >= 1000) {
            float kbps = rateWindowBytes * 8f / (now - rateWindowStart);
            provider.reportDataRate(callSession.session, kbps);
            rateWindowStart = now;
            rateWindowBytes = 0;
        }
    }

    private int decode(byte[] data, int offset, int length, short[] out) {
        int codec = callSession.codec;
        if (codec == CallConstants$AudioCodecs.CODEC_G711_ULAW.value() || codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ULAW.value()) {
            int n = Math.min(length, out.length);
            for (int i = 0; i < n; i++) {
                out[i] = ulawToLinear(data[offset + i]);
            }
            return n;
        }
        if (codec == CallConstants$AudioCodecs.CODEC_G711_ALAW.value() || codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ALAW.value()) {
            int n = Math.min(length, out.length);
            for (int i = 0; i < n; i++) {
                out[i] = alawToLinear(data[offset + i]);
            }
            return n;
        }
        if (codec == CallConstants$AudioCodecs.CODEC_OPUS.value()) {
            if (opus == null) {
                opus = new OPUSDecoder(16000);
            }
            return opus.decodeFrame(data, offset, length, out, 0);
        }
        G729.getInstance().decode(data, offset, length, out, 8000);
        return length * 8;
    }

    /** ITU-T G.711 mu-law to a 16-bit sample. */
    public static short ulawToLinear(byte code) {
        int u = ~code & 0xff;
        int t = ((u & 0x0f) << 3) + 0x84;
        t <<= (u & 0x70) >> 4;
        return (short) ((u & 0x80) != 0 ? 0x84 - t : t - 0x84);
    }

    /** ITU-T G.711 A-law to a 16-bit sample. */
    public static short alawToLinear(byte code) {
        int a = (code ^ 0x55) & 0xff;
        int t = (a & 0x0f) << 4;
        int segment = (a & 0x70) >> 4;
        if (segment == 0) {
            t += 8;
        } else {
            t += 0x108;
            t <<= segment - 1;
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }
}
