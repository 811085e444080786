package rtp.stream;

import android.os.SystemClock;
import android.support.v4.media.e_2;

import androidx.camera.camera2.internal.i2_2;

import app.frame.ByteFrame;

import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

import timber.log.Timber;

/**
 * an rtp packetizer that only changes the first rtp header to include the mtu value
 * so decoder knows how to read the rest of the rtp packets as fragmentation units
 */
public class MtuPacketizer extends BasePacketizer {

    public long startTime;

    public MtuPacketizer(BlockingQueue<ByteFrame> queue) throws SocketException {
        super(queue);
    }

    /**
     * set first rtp packet to FullPackage with mtu
     */
    public final void sendFragmented(ByteFrame frame) {
        // Ceiling division into 1100-byte chunks. For example, 2500 bytes give 3 fragments of
        // 1100, 1100 and 300. Each packet is 14 header bytes plus at most 1100, so it fits the
        // 1120-byte buffer.
        int fragmentsCount = (frame.payload.length + 1100 - 1) / 1100;
        int fragmentOffset = 0;
        // Milliseconds since run started, times 90, give a 90 kHz clock, so 1000 ms becomes 90000.
        // All fragments of one frame share this timestamp.
        rtp.setTimestamp((SystemClock.elapsedRealtime() - startTime) * 90L);
        buffer[13] = (byte) 0x00;
        for (int i = 0; i < fragmentsCount; i++) {
            int fragmentPayloadSize = frame.payload.length - fragmentOffset > 1100 ? 1100 : frame.payload.length - fragmentOffset;
            byte[] fragmentPayload = frame.payload;
            //set if first package in fragmented packet set first bit and add the mtu index to indicate the mtu
            buffer[12] = (byte) (i == 0 ? 4 : 0x00);
            // Copy the rest of the payload
            System.arraycopy(fragmentPayload, fragmentOffset, buffer, 14, fragmentPayloadSize); //bytes per packet
            // Only the last fragment carries the marker, and send clears it again after every
            // packet.
            if (i == fragmentsCount - 1) {
                rtp.setMarker();
            }
            rtp.incrementSequence();
            rtp.send(14 + fragmentPayloadSize);
            fragmentOffset += 1100;
        }
    }

    /**
     * send single rtp if packet was smaller than max mtu size
     */

    public final void sendSingle(ByteFrame frame) {
        // A single packet is both first and last, so it gets the marker and the first-packet value
        // 4.
        rtp.setMarker();
        buffer[12] = 4;
        buffer[13] = (byte) 0x00;
        System.arraycopy(frame.payload, 0, buffer, 14, frame.payload.length);
        rtp.setTimestamp((SystemClock.elapsedRealtime() - startTime) * 90L);
        Timber.i("Sending " + frame.payload.length + " bytes");
        rtp.incrementSequence();
        rtp.send(14 + frame.payload.length);
    }

    @Override
    public void run() {
        startTime = SystemClock.elapsedRealtime();
        running = true;
        buffer[12] = 0x00;
        buffer[13] = 0x00;

        while (running) {
            try {
                Timber.i("" + SystemClock.elapsedRealtime());
                ByteFrame frame = queue.take();
                if (frame.payload.length <= 1100) {
                    sendSingle(frame);
                } else {
                    sendFragmented(frame);
                }
            } catch (Exception e) {
                // Any failure ends the loop, including an interrupt while waiting on the queue.
                running = false;
                Timber.e(i2_2.b(e, e_2.f("IOException: ")));
                e.printStackTrace();
            }
        }
        Timber.d("Packetizer stopped !");
        // This closes the session's own socket, while packets are sent over
        // SIPProvider.videoSocket.
        rtp.socket.close();

    }
}
