package rtp.stream;

import app.video.DecoderBroadcaster;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Random;

import timber.log.Timber;

/*
 Holds the RTP header and packet buffer for outgoing video and sends the packets
 over the SIP provider's video socket.
 */
public class RtpSession {

    public DatagramSocket socket;
    public int ssrc;
    public short sequenceNumber = 0;
    public byte[] packetBuffer;

    public RtpSession() throws SocketException {

        socket = new DatagramSocket();

        // Holds the 12-byte header plus payload, and packetizers write their payload into this
        // same array.
        packetBuffer = new byte[1120];
        // RTP sync source value, chosen to ensure uniqueness
        Random random = new Random();
        ssrc = random.nextInt();
        // Construct the 12-byte RTP header
        packetBuffer[0] = (byte) (2 << 6); // RTP version 2
        // Skip the padding, extension and CSRC count bits
        // Marker bit is unset by default
        packetBuffer[1] |= (byte) 99;        // payload type
        // The SSRC is written big-endian into bytes 8 to 11.
        packetBuffer[8] = (byte) (ssrc >> 24 & 255);
        packetBuffer[9] = (byte) (ssrc >> 16 & 255);
        packetBuffer[10] = (byte) (ssrc >> 8 & 255);
        packetBuffer[11] = (byte) (ssrc & 255);
    }

    public void setMarker() {
        packetBuffer[1] |= 0x80; // Set the marker bit to true
    }
    public void send(int packetLength) {
        DatagramPacket packet = new DatagramPacket(packetBuffer, packetLength);
        packet.setSocketAddress(SIPProvider.videoSocketAddress);

        Timber.d("sendVideoData: "+ DecoderBroadcaster.stopRequested + " SIPProvider.videoSocket: "+ SIPProvider.videoSocket +
                (SIPProvider.videoSocket != null ? " SIPProvider.videoSocket.isClosed(): " + SIPProvider.videoSocket.isClosed() : "") );
        try {
            // Sends only while the video socket is open and stopRequested is true. Failures are
            // printed and the packet is dropped.
            if(SIPProvider.videoSocket != null && !SIPProvider.videoSocket.isClosed()  && DecoderBroadcaster.stopRequested) {
                SIPProvider.videoSocket.send(packet);
                Timber.d("Rtp sent using LocalVideoSocket: " + SIPProvider.videoSocket.getLocalSocketAddress() + " to :"+ SIPProvider.videoSocketAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs whether or not the packet went out, so every packet that needs the marker must
        // call setMarker again.
        packetBuffer[1] &= 0x7F; //reset Marker bit to 0
    }
    public void incrementSequence() {
        // Writes the current number and then advances, so the first packet carries 0. The short
        // wraps from 32767 to -32768, but the bytes still run from 0x7FFF to 0x8000.
        packetBuffer[2] = (byte) (sequenceNumber >> 8 & 255);
        packetBuffer[3] = (byte) (sequenceNumber & 255);
        sequenceNumber++;
    }
    public void setTimestamp(long timestamp) {
        // Only the low 32 bits are sent, so larger values wrap.
        int timestamp2 = (int) timestamp;
        packetBuffer[4] = (byte) (timestamp2 >> 24 & 255);
        packetBuffer[5] = (byte) (timestamp2 >> 16 & 255);
        packetBuffer[6] = (byte) (timestamp2 >> 8 & 255);
        packetBuffer[7] = (byte) (timestamp2 & 255);
    }
}
