/*
 * Turns queued H.264 NAL units into RTP packets by writing payload bytes into the RtpSession
 * buffer after its 12-byte header. run stores each frame's length in nalLength and then chooses
 * whole-frame, single-NAL or fragmented sending; the send methods read that field, so it must be
 * set first. Timestamps are the frame time minus baseTimestamp, multiplied by 90.
 */
package rtp.stream;

import app.frame.ByteFrame;
import app.video.DecoderBroadcaster;

import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

import timber.log.Timber;

public class H264Packetizer extends BasePacketizer {
    /**
     * This is the size limit for a single NAL and for each fragment's payload; with 14 header
     * bytes, one packet reaches at most 1100 bytes.
     */
    public int maxPayloadSize = 1086;
    public byte[] spsBytes = null;
    public byte[] ppsBytes = null;
    public int nalLength;
    public H264Packetizer(BlockingQueue<ByteFrame> queue) throws SocketException {
        super(queue);
    }
    // Send SPS and PPS Nals if appropriate
    public final void sendSpsPps(long timestamp) {
        if (spsBytes != null && ppsBytes != null) {
            rtp.setTimestamp((timestamp - baseTimestamp) * 90L);
            // Each parameter set drops its first four bytes and is sent as its own packet, with
            // the frame's timestamp and no marker.
            System.arraycopy(spsBytes, 4, buffer, 12, spsBytes.length - 4);
            rtp.incrementSequence();
            rtp.send(spsBytes.length + 12 - 4);
            System.arraycopy(ppsBytes, 4, buffer, 12, ppsBytes.length - 4);
            rtp.incrementSequence();
            rtp.send(ppsBytes.length + 12 - 4);
            Timber.d("SPS-PPS sending SPS: " + String.format("%02X ",spsBytes[0]) +" PPS: " + String.format("%02X ",ppsBytes[0]));
        }
    }

    public final void sendFragmentedNalu(byte[] data, long timestamp) {
        Timber.d("Sending single FragmentedNALU " + String.format("%02X ",data[0]) + " length: " +data.length);
        byte startHeader1 = 0x00;
        // Keeps the top three bits of the NAL header and sets type 0x1C; this byte at offset 12
        // stays the same for every fragment.
        startHeader1 |= (data[0] & 0xE0) | 0x1C;
        int payloadLength = nalLength - 1;
        // Ceiling division over the payload without its header byte: a nalLength of 2500 gives
        // 2499 bytes and 3 fragments of 1086, 1086 and 327 bytes.
        int fragments = (payloadLength + maxPayloadSize - 1) / maxPayloadSize;
        rtp.setTimestamp((timestamp - baseTimestamp) * 90L);
        buffer[12] = startHeader1;

        for (int i = 0; i < fragments; i++) {
            // Set FU Header ////////////////////////////////////////////////////////////////////////////////////////////////////////////
            byte nalStartThenStop = 0x00; // Start=0, End=0
            if (i == 0) // If it is the first fragment set the start byte to 1
                nalStartThenStop |= 0x80; //10000000 in binary
            if (i == fragments - 1) // If it is the last fragment set  the end byte to 1
                nalStartThenStop |= 0x40; //01000000 in binary
            nalStartThenStop |= (data[0] & 0x1F); // Specify NALU bytes
            buffer[13] = nalStartThenStop;
            // Set Payload //////////////////////////////////////////////////////////////////////////////////////////////////////////////
            int fragmentSize = maxPayloadSize > payloadLength - i * maxPayloadSize ? payloadLength - i * maxPayloadSize : maxPayloadSize;
            // The source starts at offset 1 because the original header byte travels in bytes 12
            // and 13; the example's offsets are 1, 1087 and 2173.
            System.arraycopy(data, i * maxPayloadSize + 1, buffer, 14, fragmentSize);
            // The marker must be set before each send because RtpSession.send clears it
            // afterwards; only the last fragment carries it.
            if (i == fragments - 1)
                rtp.setMarker();
            rtp.incrementSequence();
            rtp.send(14 + fragmentSize);
        }
    }

    public final void sendFrame(byte[] data, long timestamp, boolean isPacketMarked) {
        Timber.d("Sending single FFMPEGSingleNALU " + String.format("%02X ",data[0]) + " length: " +data.length);
        System.arraycopy(data, 0, buffer, 12, nalLength);
        if (isPacketMarked) {
            rtp.setMarker();
        }
        rtp.setTimestamp((timestamp - baseTimestamp) * 90L);
        rtp.incrementSequence();
        rtp.send(nalLength + 12);
    }
    public final void sendSingleNalu(byte[] data, long timestamp) {
        Timber.d("Sending single NALU " + String.format("%02X ",data[0]) + " length: " +data.length);
        System.arraycopy(data, 0, buffer, 12, nalLength);
        rtp.setMarker();
        rtp.setTimestamp((timestamp - baseTimestamp) * 90L);
        rtp.incrementSequence();
        rtp.send(nalLength + 12);
    }
    @Override
    public synchronized void run() {
        try {

            // Aligns the RTP clock with the decoder broadcaster when it has recorded a time;
            // otherwise the packetizer's start time is the zero point.
            long lastBroadcastTime = DecoderBroadcaster.lastBroadcastTime;
            if (lastBroadcastTime > 0) {
                baseTimestamp = lastBroadcastTime;
            } else {
                baseTimestamp = System.currentTimeMillis();
            }
            Timber.i("setting startTime starting packetizer with new timetamp: " + baseTimestamp);
            running = true;
            while (running) {
                ByteFrame frame = queue.take();
                if (frame.payload == null) {
                    continue;
                }
                nalLength = frame.payload.length;
                if (nalLength < 0) {
                    return;
                }
                // Frames marked ended go out whole in one packet, without parameter sets, and take
                // their marker from the flag.
                if (frame.ended) {
                    Timber.i("sending frame type: " + (frame.payload[0] & 0x1F) + " isPacketMarked: " + frame.flagged);
                    sendFrame(frame.payload, frame.timestamp, frame.flagged);
                    continue;
                }
                //send nalu
                if ((frame.payload[0] & 0x1F) == 5) {
                    // A NAL whose low five type bits equal 5 is preceded by SPS and PPS packets,
                    // but only when both are present.
                    sendSpsPps(frame.timestamp);
                }
                // A NAL of exactly 1086 bytes takes the fragmented path, as one fragment with both
                // the start and end bits set.
                if (nalLength < maxPayloadSize) {
                    sendSingleNalu(frame.payload, frame.timestamp);
                } else {
                    sendFragmentedNalu(frame.payload, frame.timestamp);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
