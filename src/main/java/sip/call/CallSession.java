/*
 * Holds the SIP-side state of one call with one remote user. The constructor builds the call's
 * CallRtpSession and passes this session to it, which binds a UDP socket at once. It also records
 * the remote user, the start time and copies of the provider's local and remote addresses.
 * buildSdp in the RTP session reads payload and paymentType from here, and isFreeCall combines
 * those two fields with paused.
 */
package sip.call;

import app.message.MessageDraft;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public class CallSession
{
    public ByteArray remoteUri = new ByteArray( 100 );
    public ByteArray tag = new ByteArray( 20 );

    public ByteArray from = new ByteArray( 50 );
    public ByteArray to = new ByteArray( 75 );

    public int callState;
    public CallState state;
    public ByteArray localAddress = new ByteArray( 100 );
    public ByteArray remoteAddress = new ByteArray( 100 );

    public CallRtpSession rtpSession;

    /**
     * Stays null until set elsewhere; CallRtpSession.buildSdp offers a single codec when this is
     * non-null and uses the codec lists or default codec when it is null.
     */
    public ByteArray payload = null;
    public ByteArray callIdHeader = new ByteArray( 50 );
    public ByteArray contact = new ByteArray( 100 );

    public SIPProvider provider;
    public int statusCode;
    /**
     * Computed once per class load from Math.random, giving a value from 0 to 999 shared by all
     * sessions.
     */
    public static int sessionSeed = (int) (Math.random() * Integer.MAX_VALUE) % 1000;

    public boolean terminated;
    public int portNumber;
    public boolean answered;
    public boolean connected;
    /**
     * Defaults to FREE_CALL; buildSdp uses paidCallCodecs only for PAID_CALL or UNDEFINED.
     */
    public CallConstants.CallPaymentTypes paymentType = CallConstants.CallPaymentTypes.FREE_CALL;
    public boolean paused;

    public ByteArray extension = new ByteArray( 15 );
    public ByteArray cookie = new ByteArray( 50 );

    public ByteArray buffer = new ByteArray( 1000 );

    public int sequence = 0;
    public boolean muted = false;
    public ByteArray displayName = new ByteArray( 100 );
    public boolean hasSdp;

    public long startTime = 0;
    public MessageDraft callStats;

    public ByteArray via = new ByteArray();
    public ByteArray routeSet = new ByteArray();
    public ByteArray recordRoute = new ByteArray();
    public ByteArray authInfo = new ByteArray();
    public ByteArray proxy = new ByteArray();
    public ByteArray allowHeaders = new ByteArray();

    public boolean forwarded = false;
    public String errorReason = null;
    /** A call the other side placed; the call log tells received from made calls by it. */
    public boolean incoming;
    /** When the call was answered, 0 while it is not; the call log's duration runs from here. */
    public long answerTime;
    /**
     *
     * @param provider The SIPProvider
     * @param otherUser remote User id
     */
    public CallSession( SIPProvider provider, String otherUser )
    {
        this.provider = provider;
        // Creating the RTP session binds its audio socket immediately, so every CallSession holds
        // a port until rtpSession.close() is called.
        rtpSession = new CallRtpSession( provider, this );
        terminated = false;
        connected = false;
        portNumber = 0;
        this.statusCode = 0;
        state = CallState.INITIATING;
        remoteUri.append(otherUser);
        displayName.reset();
        hasSdp = false;
        // The session's creation time, which differs from answerTime.
        startTime = System.currentTimeMillis();
        // Copied into the preallocated 100-byte buffers rather than keeping the provider's values.
        localAddress.copy(new ByteArray( provider.getLocalAddress() ));
        remoteAddress.copy(new ByteArray( provider.getRemoteAddress() ));
    }

    /**
     * True only when there is no payload (null or empty), the type is FREE_CALL and the call is
     * not paused. For example, an UNDEFINED call with no payload is not free.
     */
    public boolean isFreeCall()
    {
        return (payload == null || payload.isEmpty()) && paymentType == CallConstants.CallPaymentTypes.FREE_CALL && !paused;
    }

}
