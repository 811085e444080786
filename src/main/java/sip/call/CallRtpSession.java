/*
 * Each call's media endpoint. The constructor picks an audio port and a video port that differ
 * from the provider's SIP port. It then binds a UDP socket on the audio port, creates the media
 * engine and receiver, and makes the engine the provider's mediaTransport. buildSdp writes the SDP
 * body for the call into a buffer the caller passes in and records the offered payload numbers in
 * payloadTypes. close releases the socket, engine and receiver. sendKeepAlive sends filler
 * datagrams through the same socket to every address in remoteAddresses.
 */
package sip.call;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import androidx.camera.core.a2_2;

import app.audio.MediaReceiver;
import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.signalling.sipUtil.UniqueArrayList;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import timber.log.Timber;

public class CallRtpSession{
    /**
     * Static, so these counters are shared by every session; each constructor zeroes byteCount and
     * packetCount, which resets them for calls already running too.
     */
    public static volatile int byteCount, packetCount, errorCount;
    public volatile boolean closed;
    /**
     * Upper bound on keep-alive datagram size; with 200, sendKeepAlive sends between 1 and 200
     * bytes.
     */
    public int keepAliveMaxLength = 200;
    public int lastPayloadIndex;
    public long lastActivityTime;
    /**
     * Set to 101 in the constructor, the same number buildSdp advertises for telephone-event.
     */
    public int telephoneEventPayload;
    /**
     * Holds a CallConstants$AudioCodecs value(); buildSdp compares it to choose the single codec
     * it offers when codec lists are off or a payload is present.
     */
    public volatile int codec;
    public volatile boolean started;
    public CallSession session;
    public int rtpPort = 0, rtcpPort = 0, videoPort = 0, audioPort = 0;
    public ByteArray buffer = new ByteArray( 16 );
    public volatile boolean receiving;
    public volatile boolean sending;
    public List<InetSocketAddress> remoteAddresses = new ArrayList<>();
    public static volatile DatagramSocket sharedSocket;
    /**
     * Static and replaced by a port-0 wildcard address in every constructor.
     */
    public static volatile InetSocketAddress bindAddress;
    public volatile InetSocketAddress remoteAddress;
    public CallConstants.CallTypes callType = CallConstants.CallTypes.CALLTYPE_AUDIO;

    public MediaReceiver audioStreamer = null;
    public com.elvalio.itelmobiledialer.media.MediaEngine mediaEngine = null;
    public static volatile int maxPacketSize = 264;
    public volatile DatagramSocket socket = null;
    public SIPProvider provider;
    public volatile int retryCount;
    /**
     * Used as the Opus payload number in buildSdp when session.payload is set, instead of the
     * fixed 120 used otherwise.
     */
    public volatile int payloadType;
    /**
     * Payload types offered in the SDP
     */
    public UniqueArrayList<Integer> payloadTypes = new UniqueArrayList<Integer>();

    /**
     * Takes its codec default and ports here, before any SDP is built; the session argument is
     * kept so buildSdp can read its payload and paymentType.
     */
    public CallRtpSession(SIPProvider provider, CallSession session)
    {
        this.provider = provider;
        this.session = session;
        int port;
        telephoneEventPayload = 101;
        codec = CallConstants$AudioCodecs.CODEC_G729.value();
        // random ports that do not clash with the SIP port
        do
        {
            // Repeats until the drawn value differs from localSipPort, so audio and SIP never
            // share a port.
            port = a2_2.a(1000, 4000);
        } while( port == this.provider.localSipPort );
        audioPort = port;
        do
        {
            // The video port must differ from both the SIP port and the audio port chosen above.
            port = a2_2.a(10000, 20000);
        } while( ( port == this.provider.localSipPort ) || ( port == audioPort ) );
        videoPort = port;
        // If the bind fails, for example because another socket already holds the port, audioPort
        // is bumped and the bind is retried. Starting at 2500 with 2500 taken, the socket ends up
        // on 2501, and that is the port buildSdp advertises.
        while( socket == null )
        {
            try
            {
                socket = new DatagramSocket( audioPort );
            }
            catch( SocketException e )
            {
                audioPort++;
            }
        }
        // Reset here because these fields are static and still hold the previous call's totals.
        byteCount = 0;
        packetCount = 0;
        // Port-0 wildcard placeholder until the real remote media address is known.
        remoteAddress = new InetSocketAddress( 0 );
        bindAddress = new InetSocketAddress( 0 );
        retryCount = 0;
        lastActivityTime = 0;
        // -1 means no payload index has been recorded yet.
        lastPayloadIndex = -1;
        // Each new session replaces provider.mediaTransport with its own engine, so the most
        // recently created call owns it.
        mediaEngine = new com.elvalio.itelmobiledialer.media.MediaEngine(this.provider, this);
        this.provider.mediaTransport = mediaEngine;
        audioStreamer = new MediaReceiver(this.provider, this);
    }
    public void buildSdp( ByteArray buffer, boolean isHold, boolean isMuted )
    {
        buffer.append("v=0\r\n");
        // The origin line carries the local IP, and the session name is the provider's user name.
        buffer.append( "o=- 22469580 22469580 IN IP4 " );
        buffer.append(provider.localIp);
        buffer.append("\r\n");
        buffer.append( "s=" ).append( provider.userName ).append( "\r\n" );//user
        buffer.append( "c=IN IP4 " );
        if( isHold )
        {
            buffer.append("0.0.0.0").append( "\r\n" );
        }
        else
            buffer.append(provider.localIp).append( "\r\n" );
        buffer.append( "t=0 0\r\n" );
        buffer.append( "m=audio " );
        buffer.append( audioPort );
        // With a payload present, exactly one codec is offered and payloadTypes is not touched.
        if( session.payload != null )
        {
            if( codec == CallConstants$AudioCodecs.CODEC_OPUS.value() )
            {
                buffer.append(" RTP/AVP ").append(payloadType).append(" 101").append("\r\n");
                buffer.append("a=rtpmap:").append(payloadType).append(" opus/48000/2").append("\r\n");
            }
            else if( codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ALAW.value() )
            {
                buffer.append(" RTP/AVP 9818").append(" 101").append("\r\n");
                buffer.append("a=rtpmap:9818 PCMAG729/8000").append("\r\n");
            }
            else if( codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ULAW.value() )
            {
                buffer.append(" RTP/AVP 9018").append(" 101").append("\r\n");
                buffer.append("a=rtpmap:9018 PCMUG729/8000").append("\r\n");
            }
            else if( codec == CallConstants$AudioCodecs.CODEC_G711_ALAW.value() )
            {
                buffer.append(" RTP/AVP 8").append(" 101").append("\r\n");
                buffer.append("a=rtpmap:8 PCMA/8000").append("\r\n");
            }
            else if( codec == CallConstants$AudioCodecs.CODEC_G711_ULAW.value() )
            {
                buffer.append(" RTP/AVP 0").append(" 101").append("\r\n");
                buffer.append("a=rtpmap:0 PCMU/8000").append("\r\n");
            }
            else if( codec == CallConstants$AudioCodecs.CODEC_G729.value() )
            {
                buffer.append(" RTP/AVP 18").append(" 101").append("\r\n");
                // A nonzero audioSetting offers plain G729 with annexb=no; zero offers G729a
                // without an fmtp line.
                if( SIPProvider.getConfig().audioSetting != 0 )
                {
                    buffer.append("a=rtpmap:18 G729/8000").append("\r\n");
                    buffer.append("a=fmtp:18 annexb=no").append("\r\n");
                }
                else
                    buffer.append("a=rtpmap:18 G729a/8000").append("\r\n");
            }
        }
        else
        {// no payload
            // With codec lists off, only the codec in the codec field is offered, and its payload
            // number is added to payloadTypes.
            if( ! SIPProvider.codecConfig.useCodecLists )
            {
                if( codec == CallConstants$AudioCodecs.CODEC_OPUS.value() )
                {
                    buffer.append(" RTP/AVP 120 101").append("\r\n");
                    payloadTypes.add(120);
                    buffer.append("a=rtpmap:120 opus/48000/2").append("\r\n");
                }
                else if( codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ALAW.value() )
                {
                    buffer.append(" RTP/AVP 9818 101").append("\r\n");
                    payloadTypes.add(9818);
                    buffer.append("a=rtpmap:9818 PCMAG729/8000").append("\r\n");
                }
                else if( codec == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ULAW.value() )
                {
                    buffer.append(" RTP/AVP 9018 101").append("\r\n");
                    payloadTypes.add(9018);
                    buffer.append("a=rtpmap:9018 PCMUG729/8000").append("\r\n");
                }
                else if( codec == CallConstants$AudioCodecs.CODEC_G711_ALAW.value() )
                {
                    buffer.append(" RTP/AVP 8 101").append("\r\n");
                    payloadTypes.add(8);
                    buffer.append("a=rtpmap:8 PCMA/8000").append("\r\n");
                }
                else if( codec == CallConstants$AudioCodecs.CODEC_G711_ULAW.value() )
                {
                    payloadTypes.add(0);
                    buffer.append(" RTP/AVP 0 101").append("\r\n");
                    buffer.append("a=rtpmap:0 PCMU/8000").append("\r\n");
                }
                else if( codec == CallConstants$AudioCodecs.CODEC_G729.value() )
                {
                    payloadTypes.add(18);
                    buffer.append(" RTP/AVP 18 101").append("\r\n");
                    if( SIPProvider.getConfig().audioSetting != 0 )
                    {
                        buffer.append("a=rtpmap:18 G729/8000").append("\r\n");
                        buffer.append("a=fmtp:18 annexb=no").append("\r\n");
                    }
                    else
                        buffer.append("a=rtpmap:18 G729a/8000").append("\r\n");
                }
            }
            else
            {
                // PAID_CALL and UNDEFINED use paidCallCodecs, and every other payment type uses
                // freeCallCodecs. The format list follows the array order, each entry written as
                // its value(), then 101; a two-entry list gives " RTP/AVP a b 101".
                if( session.paymentType == CallConstants.CallPaymentTypes.PAID_CALL || session.paymentType == CallConstants
                        .CallPaymentTypes.UNDEFINED )
                {
                    buffer.append(" RTP/AVP");
                    for( CallConstants$AudioCodecs codecId : SIPProvider.codecConfig.paidCallCodecs )
                    {
                        buffer.append(" ").append(codecId.value());
                    }
                    buffer.append(" 101").append("\r\n");
                    buffer.append(buildRtpmapLines(SIPProvider.codecConfig.paidCallCodecs));
                }
                //free call
                else
                {
                    buffer.append(" RTP/AVP");
                    for( CallConstants$AudioCodecs codecId : SIPProvider.codecConfig.freeCallCodecs )
                    {
                        buffer.append(" ").append(codecId.value());
                    }
                    buffer.append(" 101").append("\r\n");
                    buffer.append(buildRtpmapLines(SIPProvider.codecConfig.freeCallCodecs));
                }
            }
        }

        // DTMF on payload 101 with events 0 to 15 is appended in every branch.
        buffer.append("a=rtpmap:101 telephone-event/8000\r\na=fmtp:101 0-15").append("\r\n");
        buffer.append("a=ptime:");
        // Packet time in ms is frames per packet times 10; with 2 frames this writes a=ptime:20.
        buffer.append(SIPProvider.getConfig().OUTGOING_FRAME_PER_PACKET * 10);
        buffer.append("\r\n");

        Timber.i("casey video callType == CALLTYPE_VIDEO = " + ( callType == CallConstants.CallTypes.CALLTYPE_VIDEO ) + " " + maxPacketSize);
        // The video section is added only when the feature flag is on and the call type is video.
        if( FeatureFlags.videoCall && callType == CallConstants.CallTypes.CALLTYPE_VIDEO )
        {
            buffer.append("m=video ").append(videoPort).append(" RTP/AVP 99").append("\r\n");
            buffer.append("a=rtpmap:99 h264/90000").append("\r\n");
        }

        if( isHold )
        {
            if( isMuted )
            {
                buffer.append("a=recvonly").append("\r\n");
            }
            else
            {
                buffer.append("a=sendonly").append("\r\n");
            }
        }
        else
        {
            buffer.append("a=sendrecv").append("\r\n");
        }
    }

    /**
     * Each resource is nulled after release, so a second call does nothing. The socket is closed
     * before the engine and receiver are stopped.
     */
    public void close()
    {
        if( socket != null )
        {
            socket.close();
            socket = null;
        }

        if( mediaEngine != null )
        {
            mediaEngine.stop();
            mediaEngine.release();
            mediaEngine = null;
        }
        if( audioStreamer != null )
        {
            audioStreamer.pauseReceiving();
            audioStreamer.stopReceiving();
            audioStreamer = null;
        }
    }

    /**
     * Builds the rtpmap lines in a fresh 1000-byte buffer and returns it for the caller to append.
     * Every codec's value() goes into payloadTypes, but a codec outside this if-chain gets no
     * rtpmap line.
     */
    public ByteArray buildRtpmapLines( CallConstants$AudioCodecs[] payload )
    {
        ByteArray rtpmapLines = new ByteArray( 1000 );
        for( CallConstants$AudioCodecs codecId : payload )
        {
            payloadTypes.add(codecId.value());
            if( codecId == CallConstants$AudioCodecs.CODEC_OPUS )
            {
                // Opus is always mapped to 120 here, unlike the payloadType used when a payload is
                // present.
                rtpmapLines.append("a=rtpmap:120 opus/48000/2").append("\r\n");
            }
            else if( codecId == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ALAW )
            {
                rtpmapLines.append("a=rtpmap:9818 PCMAG729/8000").append("\r\n");
            }
            else if( codecId == CallConstants$AudioCodecs.CODEC_OPTIMIZED_ULAW )
            {
                rtpmapLines.append("a=rtpmap:9018 PCMUG729/8000").append("\r\n");
            }
            else if( codecId == CallConstants$AudioCodecs.CODEC_G711_ALAW )
            {
                rtpmapLines.append("a=rtpmap:8 PCMA/8000").append("\r\n");
            }
            else if( codecId == CallConstants$AudioCodecs.CODEC_G711_ULAW )
            {
                rtpmapLines.append("a=rtpmap:0 PCMU/8000").append("\r\n");
            }
            else if( codecId == CallConstants$AudioCodecs.CODEC_G729 )
            {
                if( SIPProvider.getConfig().audioSetting != 0 )
                {
                    rtpmapLines.append("a=rtpmap:18 G729/8000").append("\r\n");
                    rtpmapLines.append("a=fmtp:18 annexb=no").append("\r\n");
                }
                else
                    rtpmapLines.append("a=rtpmap:18 G729a/8000").append("\r\n");
            }
        }
        return rtpmapLines;
    }

    public boolean isReceiving()
    {
        return receiving;
    }

    public void setReceiving( boolean receiving )
    {
        this.receiving = receiving;
    }
    /**
     * Generates random UDP traffic. Random in terms of content and packet size
     */
    public void sendKeepAlive()
    {
        Timber.d("sending keep alive messages");
        for( int i = 0; i < remoteAddresses.size(); i++ )
        {
            // Size is 1 to keepAliveMaxLength inclusive; the +1 keeps the datagram from being
            // empty.
            int payloadSize = new Random().nextInt( keepAliveMaxLength ) + 1;
            byte[] payload = new byte[payloadSize];
            for( int j = 0; j < payloadSize; j++ )
                payload[j] = (byte) ( new Random().nextInt( 10 ) );

            DatagramPacket packet = new DatagramPacket( payload, payloadSize );
            packet.setSocketAddress( remoteAddresses.get( i ) );
            try
            {
                // Send errors are ignored, so one failing address does not stop the packets to the
                // rest.
                socket.send( packet );
            }
            catch( Exception e )
            {

            }
        }

    }

}
