package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account2.UserSession;
import app.callback.DialerServiceCallback;
import app.settings.CodecConfig;
import app.upload.UploadManager;
import app.dialer.tasks.CallMessageTask;
import app.dialer.tasks.EditFutureMessageTask;
import app.dialer.tasks.SendBinaryMessageTask2;
import app.dialer.tasks.SendDelayedMessageTask;
import app.dialer.tasks.SendGroupInfoTask;
import app.dialer.tasks.SendMessageTask2;
import app.dialer.tasks.SendStatusMessageTask;
import app.listener.ProgressListener;
import app.text.SignUpHandler;
import dialer.DeviceRegistry;
import listeners.FeatureListener;
import listeners.NotificationListener;
import listeners.SignUpListener;
import signalling.receiver.SipRecvThread;
import sip.call.CallSession;
import sip.call.CallSessionManager;
import timber.log.Timber;

/**
 * The signalling client. It speaks the app's SIP-like text protocol (REGISTER, INVITE, MESSAGE,
 * SUBSCRIBE, PUBLISH ...) and the binary sign-up packets over UDP to the signalling server, whose
 * address is a setting (prefs "DialerPreference", keys signalling_server / signalling_port), and
 * hands what arrives to the call sessions, the messaging manager and the service's listeners.
 */
public class SIPProvider {

    public static final String PREFS = "DialerPreference";
    public static final String KEY_SERVER = "signalling_server";
    public static final String KEY_PORT = "signalling_port";
    public static final String KEY_BILLING_URL = "billing_url";

    public static boolean loggingEnabled = true;
    public static boolean DEBUG = false;
    public static boolean debugEnabled = false;
    public static boolean debugLogging = false;

    public static volatile SIPProvider instance;

    public static volatile boolean running;
    public static volatile boolean isRunning;
    public static volatile boolean serviceRunning;
    public static volatile boolean registered;
    public static volatile boolean published;
    public static volatile boolean signUpPending;
    public static volatile boolean pendingUnregister;
    public static volatile boolean notConnectedOnce = true;
    public static boolean recordAllCalls;
    public static boolean useAlternateDecoding;
    public static int protocolType;
    public static int bypassMode;
    public static String savedUserName = "";
    public static String savedPassword = "";
    public static String accountNumber = "";

    public static volatile CallState callState = CallState.INITIATING;
    public static volatile CallState currentCallState = CallState.INITIATING;

    public static final HashMap<String, PresenceState> presenceStates = new HashMap<>();
    public static final List<String> pendingList = new CopyOnWriteArrayList<>();
    public static final List<InetSocketAddress> socialBypassAddresses = new CopyOnWriteArrayList<>();
    public static final List<InetSocketAddress> dummyPacketAddresses = new CopyOnWriteArrayList<>();
    public static volatile DatagramSocket videoSocket;
    public static volatile InetSocketAddress videoSocketAddress;

    /** Settings: one object, read under the several names the callers use. */
    public static final Config config = new Config();
    public static final Config configuration = config;
    public static final Config settings = config;
    public static final CodecSettings codecConfig = new CodecSettings();
    public static final CallSettings callSettings = new CallSettings();
    public static final SignalingConfig signalingConfig = new SignalingConfig();

    /** The service's callbacks, likewise one object under several names. */
    public static final ServiceLink dialer = new ServiceLink();
    public static final ServiceLink serviceCallbacks = dialer;
    public static final ServiceLink sharedState = dialer;
    public static final ServiceLink callbacks = dialer;
    public static final ServiceLink bridge = dialer;
    public static final ServiceLink serviceHolder = dialer;
    public static final ServiceLink appState = dialer;

    public enum BalanceSource {
        REGISTRATION,
        CALL_END,
        OTHERS
    }

    public Context context;
    public Context appContext;

    public InetSocketAddress serverAddress;
    public InetSocketAddress socketAddress;
    public InetSocketAddress signalingServerAddress;
    public String localAddress = "0.0.0.0";
    public String localIp = "0.0.0.0";
    public int localPort;
    public int localSipPort;
    public String userName = "";
    public String password = "";
    public ByteArray deviceId = new ByteArray(64);
    public String imei = "";
    public int loginStatus;
    /** The running call's media sender (set by CallRtpSession); SocialMediaSocketManager moves its socket. */
    public com.elvalio.itelmobiledialer.media.MediaEngine mediaTransport;

    /** Values the server hands out in the registration answer. */
    public String billingUrl = "";
    public ByteArray dialerVersion = new ByteArray(20);
    public boolean mandatoryAutoUpdate;
    public String mandatoryUpdateReason = "";
    public int maxConferenceCallParticipants = 5;
    public ByteArray SUPPORT_EXTENSION;
    public ByteArray turnServerIP = new ByteArray(64);
    public int turnServerPort;
    public ByteArray turnServerUserName = new ByteArray(64);
    public ByteArray turnServerPassword = new ByteArray(64);
    public List<String> rawAccessNumber = new ArrayList<>();
    public String autoSignupSMSContent = "";
    public List<String> signupNumbers = config.signupNumbers;
    public boolean IM = true;
    public int e2eSupport;

    public DialerService.DialerServiceAccount serviceAccount;
    public DialerService.DialerServiceAccount dialerListener;
    public DialerService.DialerServiceConnection serviceConnection;

    public final List<DeviceRegistry> listeners = new CopyOnWriteArrayList<>();
    public final List<SignUpListener> signUpListeners = new CopyOnWriteArrayList<>();
    public final List<FeatureListener> featureListeners = new CopyOnWriteArrayList<>();
    public final List<NotificationListener> notificationListeners = new CopyOnWriteArrayList<>();
    public final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    public final ConcurrentHashMap<Integer, String> pendingSubscribes = new ConcurrentHashMap<>();
    /** Sends the contacts' presence subscriptions; started by the service once registered. */
    public app.contacts2.ContactSubscriber contactSubscriber;

    public SignUpHandler signUpHandler;
    public MessageHandler messageHandler;

    private DatagramSocket socket;
    private SipRecvThread receiver;
    /** Set by close(): a send that comes later (a task queued before a restart) opens no socket. */
    private boolean closed;
    private int expires = 3600;
    private int registerExpiry = 3600;
    private int cseq = 1;
    private String registerCallId;
    private String registerTag;
    private String nonce = "";
    private String realm = "";
    /** The CSeq of the first REGISTER that answers the current challenge. */
    private int nonceCseq;
    private final Random random = new Random();

    public SIPProvider(Context context) {
        this.context = context;
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = this;
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String host = prefs.getString(KEY_SERVER, "");
        int port = prefs.getInt(KEY_PORT, 0);
        config.serverName = host;
        billingUrl = prefs.getString(KEY_BILLING_URL, "");
        if (!billingUrl.isEmpty()) {
            DialerService.apiBaseUrl = billingUrl;
        }
        if (!host.isEmpty() && port > 0) {
            serverAddress = InetSocketAddress.createUnresolved(host, port);
        }
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        imei = androidId == null ? "" : androidId;
        deviceId.append(imei);
        // The flavour's codec choice (AppDefaults -> CodecConfig).
        if (CodecConfig.codecs != null) {
            codecConfig.freeCallCodecs = CodecConfig.codecs;
        }
        if (CodecConfig.fallbackCodecs != null) {
            codecConfig.paidCallCodecs = CodecConfig.fallbackCodecs;
        }
        registerCallId = newTag() + newTag();
        registerTag = newTag();
        signUpHandler = new SignUpHandler(this);
    }

    public static SIPProvider getInstance() {
        return instance;
    }

    public static SIPProvider getSipProvider() {
        return instance;
    }

    public static Config getConfig() {
        return config;
    }

    public static Config getConfiguration() {
        return config;
    }

    public static Config getSettings() {
        return config;
    }

    /** The registration answer's values (billing url, access numbers ...) live on the instance. */
    public static SIPProvider S() {
        return instance;
    }

    public static SIPProvider getStunInfo() {
        return instance;
    }

    public static SIPProvider getSipAccountInfo() {
        return instance;
    }

    public static SignalingConfig getSignalingConfig() {
        return signalingConfig;
    }

    public static ServiceLink getDialer() {
        return dialer;
    }

    public static String getVersion() {
        return config.appVersion;
    }

    /** Ready for a call when registered and no other call is running (callId unused for now). */
    public static boolean isSipReady(String callId) {
        return instance != null && registered && !CallState.isCallRunning(callState);
    }

    // ---- identity -------------------------------------------------------------------------

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return userName;
    }

    public String getFromUser() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getToTag() {
        return newTag();
    }

    public String newTag() {
        return Integer.toString(random.nextInt(Integer.MAX_VALUE), 36);
    }

    public String getLocalAddress() {
        return localAddress + ":" + localPort;
    }

    public String getRemoteAddress() {
        return serverAddress == null ? "" : serverAddress.getHostString() + ":" + serverAddress.getPort();
    }

    public List<DeviceRegistry> getListeners() {
        return listeners;
    }

    /**
     * Messaging over the web socket is the flavour's transport (CodecConfig); this client's own
     * transportType stays SIP, what it speaks, which the presence subscriptions ask for.
     */
    public boolean isWebSocketIMEnabled() {
        return CodecConfig.transport == TransportType.WEB_SOCKET;
    }

    public void addListener(ProgressListener listener) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removeListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    // ---- header helpers --------------------------------------------------------------------

    public void appendHost(ByteArray buffer) {
        if (serverAddress != null) {
            buffer.append(serverAddress.getHostString());
        } else {
            buffer.append(config.serverName);
        }
    }

    public void appendRandom(ByteArray buffer) {
        buffer.append(random.nextInt(1000000));
    }

    public void appendBranch(ByteArray buffer) {
        buffer.append("z9hG4bK-andrd-");
        appendRandom(buffer);
    }

    public void appendBranchSuffix(ByteArray buffer) {
        buffer.append('-');
        buffer.append(System.currentTimeMillis());
        appendRandom(buffer);
    }

    private ByteArray startRequest(String method, String user, String toTag, String callId, int seq) {
        ByteArray b = new ByteArray(1500);
        b.append(method).append(" sip:").append(user).append("@");
        appendHost(b);
        b.append(" SIP/2.0\r\n");
        b.append("Via: SIP/2.0/UDP ").append(localAddress).append(':').append(localPort).append(";rport;branch=");
        appendBranch(b);
        b.append("\r\nFrom: <sip:").append(userName).append("@");
        appendHost(b);
        b.append(">;tag=").append(registerTag).append("\r\n");
        b.append("To: <sip:").append(user).append("@");
        appendHost(b);
        b.append(">");
        if (toTag != null && !toTag.isEmpty()) {
            b.append(";tag=").append(toTag);
        }
        b.append("\r\nCall-ID: ").append(callId).append("\r\n");
        b.append("CSeq: ").append(seq).append(' ').append(method).append("\r\n");
        b.append("Contact: <sip:").append(userName).append("@").append(localAddress).append(':').append(localPort).append(">\r\n");
        b.append("Max-Forwards: 70\r\n");
        b.append("User-Agent: ").append(config.appVersion).append("\r\n");
        return b;
    }

    private void finish(ByteArray b, ByteArray body, String contentType) {
        if (body != null && !body.isEmpty()) {
            b.append("Content-Type: ").append(contentType).append("\r\n");
            b.append("Content-Length: ").append(body.length).append("\r\n\r\n");
            b.append(body);
        } else {
            b.append("Content-Length: 0\r\n\r\n");
        }
    }

    // ---- transport -------------------------------------------------------------------------

    /** Opens the UDP socket and the receiver, once; the server address must be set. */
    public synchronized void open() throws java.io.IOException {
        if (socket != null && !socket.isClosed()) {
            return;
        }
        if (closed) {
            throw new java.io.IOException("signalling client closed");
        }
        if (serverAddress != null && serverAddress.isUnresolved()) {
            serverAddress = new InetSocketAddress(serverAddress.getHostString(), serverAddress.getPort());
        }
        socketAddress = serverAddress;
        signalingServerAddress = serverAddress;
        socket = new DatagramSocket();
        if (serverAddress != null) {
            try {
                socket.connect(serverAddress);
            } catch (java.io.IOException e) {
                // No socket is kept without its receiver: the next send opens again.
                socket.close();
                socket = null;
                throw e;
            }
            InetAddress local = socket.getLocalAddress();
            localAddress = local.getHostAddress();
            socket.disconnect();
        }
        localIp = localAddress;
        localPort = socket.getLocalPort();
        localSipPort = localPort;
        running = true;
        isRunning = true;
        receiver = new SipRecvThread(this, "SIPRecvThread", socket, (String) null);
        receiver.start();
    }

    public void sendPacket(DatagramPacket packet) {
        try {
            if (socket == null || socket.isClosed()) {
                open();
            }
            if (packet.getSocketAddress() == null && serverAddress != null) {
                packet.setSocketAddress(serverAddress);
            }
            socket.send(packet);
        } catch (Exception e) {
            if (loggingEnabled) Timber.e(e, "sendPacket");
        }
    }

    public void send(DatagramPacket packet) {
        sendPacket(packet);
    }

    public void sendPacket(ByteArray data) {
        if (serverAddress == null) {
            Timber.w("No signalling server set; packet dropped");
            return;
        }
        if (debugEnabled) Timber.d("SIP out:\n%s", data);
        try {
            if (socket == null || socket.isClosed()) {
                open();
            }
        } catch (Exception e) {
            Timber.e(e, "signalling socket");
            return;
        }
        DatagramPacket packet = new DatagramPacket(data.arr, data.offset, data.length);
        packet.setSocketAddress(serverAddress);
        sendPacket(packet);
    }

    /** Strips the transport header that precedes a TCP frame. */
    public void decodeData(ByteArray data) {
        data.forward(signalingConfig.getHeaderLength());
    }

    public void processTcpPacket(ByteArray data) {
        processReceivedPacket(data, signalingServerAddress);
    }

    // ---- registration ----------------------------------------------------------------------

    public void setExpires(int expires) {
        this.expires = expires;
    }

    public void setRegisterExpiry(int seconds) {
        this.registerExpiry = seconds;
        this.expires = seconds;
    }

    public void register(String user, String pass) {
        userName = user == null ? "" : user;
        password = pass == null ? "" : pass;
        savedUserName = userName;
        savedPassword = password;
        // A paused registration (RegistrationPauseTask: expiry 0, receiver waiting) is taken up
        // again, or the REGISTER would unregister and its challenge would go unread
        if (expires == 0) {
            expires = registerExpiry;
        }
        // An unregister still unanswered (sent just before, as a caller id change does) is
        // overtaken: the challenge is answered, and the 200 taken, as this registration's
        pendingUnregister = false;
        if (receiver != null && receiver.paused) {
            receiver.paused = false;
            synchronized (receiver) {
                receiver.notify();
            }
        }
        sendRegister(expires);
    }

    private void sendRegister(int expiry) {
        ByteArray b = startRequest("REGISTER", userName, null, registerCallId, cseq++);
        b.append("Expires: ").append(expiry).append("\r\n");
        b.append("X-iTelIMEI: ").append(imei).append("\r\n");
        // The number shown to the called party, when the user picked one of their DIDs.
        String callerId = UserSession.getString("caller_id", "");
        if (!callerId.isEmpty()) {
            b.append("X-iTelCallerId: ").append(callerId).append("\r\n");
        }
        if (!nonce.isEmpty()) {
            b.append("Authorization: Digest username=\"").append(userName).append("\", realm=\"").append(realm)
                    .append("\", nonce=\"").append(nonce).append("\", response=\"").append(digest("REGISTER")).append("\"\r\n");
        }
        finish(b, null, null);
        sendPacket(b);
    }

    /** RFC 2617 digest without qop: MD5(MD5(user:realm:pass):nonce:MD5(method:uri)). */
    private String digest(String method) {
        String uri = "sip:" + (serverAddress == null ? config.serverName : serverAddress.getHostString());
        return md5(md5(userName + ":" + realm + ":" + password) + ":" + nonce + ":" + md5(method + ":" + uri));
    }

    private static String md5(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte h : hash) {
                sb.append(String.format("%02x", h & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void sendUnregister() {
        pendingUnregister = true;
        sendRegister(0);
    }

    /** Keeps the socket but stops refreshing the registration. */
    public void pauseRegistration() {
        published = false;
        if (receiver != null) {
            receiver.pauseReceiving();
        }
    }

    public void onSignUpCompleted() {
        signUpPending = false;
        if (!userName.isEmpty()) {
            register(userName, password);
        }
    }

    public synchronized void close(boolean unregister) {
        if (unregister && registered) {
            sendRegister(0);
        }
        closed = true;
        running = false;
        isRunning = false;
        registered = false;
        published = false;
        if (contactSubscriber != null) {
            contactSubscriber.running = false;
        }
        if (receiver != null) {
            receiver.closeReceiver();
            receiver = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    public void shutdown() {
        close(true);
        if (instance == this) {
            instance = null;
        }
    }

    // ---- presence and subscriptions --------------------------------------------------------

    /**
     * PUBLISH of the own state, a word as the app stores it ("busy", "offline"), sent as the
     * PresenceState number that watchers read; the note carries the session token.
     */
    public void sendPresence(String state, String note) {
        ByteArray body = new ByteArray(200);
        body.append("status=").append(PresenceState.fromName(state).getValue()).append("\r\nnote=").append(note == null ? "" : note);
        ByteArray b = startRequest("PUBLISH", userName, null, newTag() + newTag(), cseq++);
        b.append("Event: presence\r\nExpires: ").append(expires).append("\r\n");
        finish(b, body, "text/plain");
        sendPacket(b);
    }

    public void sendSubscribe(String number, int type, int key, String subscriberKey) {
        pendingSubscribes.put(key, number);
        ByteArray b = startRequest("SUBSCRIBE", number, null, "sub-" + key + "-" + newTag(), cseq++);
        b.append("Event: presence\r\nX-iTelSubscribeType: ").append(type).append("\r\n");
        b.append("X-iTelSubscribeKey: ").append(key).append("\r\n");
        if (subscriberKey != null && !subscriberKey.isEmpty()) {
            b.append("X-iTelKey: ").append(subscriberKey).append("\r\n");
        }
        b.append("Expires: ").append(expires).append("\r\n");
        finish(b, null, null);
        sendPacket(b);
    }

    // ---- call forwarding -------------------------------------------------------------------

    /** Asks the server about (query), sets (set) or removes (disable) forwarding of our calls. */
    public void sendCallForwardRequest(String operation, String number) {
        ByteArray b = startRequest("INFO", userName, null, "fwd-" + newTag() + newTag(), cseq++);
        b.append("X-iTelCallForward: ").append(operation).append("\r\n");
        if (number != null && !number.isEmpty()) {
            b.append("X-iTelForwardNumber: ").append(number).append("\r\n");
        }
        finish(b, null, null);
        sendPacket(b);
    }

    // ---- calls -----------------------------------------------------------------------------

    public void makeCall(String displayName, ByteArray number, CallConstants.CallPaymentTypes paymentType, CallConstants.CallTypes callType, boolean video) {
        String to = number.toString();
        CallSession session = CallSessionManager.create(this).getOrCreateSession(to);
        session.paymentType = paymentType;
        session.rtpSession.callType = video ? CallConstants.CallTypes.CALLTYPE_VIDEO : callType;
        session.displayName.reset();
        session.displayName.append(displayName);
        session.callIdHeader.reset();
        session.callIdHeader.append(newTag()).append(newTag());
        session.tag.reset();
        session.tag.append(registerTag);
        ByteArray sdp = new ByteArray(1000);
        session.rtpSession.buildSdp(sdp, false, false);
        session.state = CallState.INVITE;
        callState = CallState.INVITE;
        currentCallState = CallState.INVITE;
        sendInvite(session, sdp);
    }

    private void sendInvite(CallSession session, ByteArray sdp) {
        String to = session.remoteUri.toString();
        ByteArray b = startRequest("INVITE", to, null, session.callIdHeader.toString(), ++session.sequence);
        b.append("X-iTelCallType: ").append(session.rtpSession.callType.value()).append("\r\n");
        b.append("X-iTelPaymentType: ").append(session.paymentType.value()).append("\r\n");
        if (!session.displayName.isEmpty()) {
            b.append("X-iTelDisplayName: ").append(session.displayName).append("\r\n");
        }
        finish(b, sdp, "application/sdp");
        sendPacket(b);
    }

    private CallSession findCall(String callIdOrUser) {
        CallSessionManager manager = CallSessionManager.create(this);
        CallSession session = manager.getSession(callIdOrUser);
        if (session != null) {
            return session;
        }
        for (CallSession s : manager.mSessions.values()) {
            if (s.callIdHeader.toString().equals(callIdOrUser)) {
                return s;
            }
        }
        return null;
    }

    /** An in-call INFO carrying an updated offer/answer (WebRTC SDP, ICE candidates). */
    public void sendCallUpdate(String callId, ByteArray payload) {
        CallSession session = findCall(callId);
        String to = session != null ? session.remoteUri.toString() : callId;
        String id = session != null ? session.callIdHeader.toString() : callId;
        ByteArray b = startRequest("INFO", to, session != null ? tagOf(session.to) : null, id,
                session != null ? ++session.sequence : cseq++);
        finish(b, payload, "application/sdp");
        sendPacket(b);
    }

    public void sendPayload(String key, ByteArray payload) {
        sendCallUpdate(key, payload);
    }

    public void answerCall(String user) {
        CallSession session = findCall(user);
        if (session == null) {
            return;
        }
        // The offer's codec is taken first, so the answer offers the same one.
        if (session.hasSdp) {
            startMedia(session, session.payload);
        }
        ByteArray sdp = new ByteArray(1000);
        session.rtpSession.buildSdp(sdp, false, false);
        // Answered before the 200 goes out, so the caller's ACK (on the receive thread) finds it so.
        session.answered = true;
        session.answerTime = System.currentTimeMillis();
        session.state = CallState._200_OK;
        callState = CallState._200_OK;
        currentCallState = CallState._200_OK;
        sendResponse(session, 200, "OK", sdp);
    }

    /** BYE for an established call, CANCEL for one still ringing, 486 for one not answered. */
    public void endCall(String user) {
        CallSession session = findCall(user);
        if (session == null) {
            return;
        }
        String method;
        if (session.answered || session.state == CallState._200_OK) {
            method = "BYE";
        } else if (session.state == CallState.INCOMING) {
            sendResponse(session, 486, "Busy Here", null);
            method = null;
        } else {
            method = "CANCEL";
        }
        if (method != null) {
            ByteArray b = startRequest(method, session.remoteUri.toString(), tagOf(session.to),
                    session.callIdHeader.toString(), method.equals("CANCEL") ? session.sequence : ++session.sequence);
            finish(b, null, null);
            sendPacket(b);
        }
        terminate(session, method == null ? CallState.CANCEL : CallState.valueOf(method));
    }

    /** The tag parameter of a From/To header value, or "" when it has none. */
    private static String tagOf(ByteArray header) {
        String value = header.toString();
        int at = value.indexOf("tag=");
        if (at < 0) {
            return "";
        }
        int end = value.indexOf(';', at);
        return (end < 0 ? value.substring(at + 4) : value.substring(at + 4, end)).trim();
    }

    private void terminate(CallSession session, CallState state) {
        session.terminated = true;
        session.state = state;
        try {
            session.rtpSession.close();
        } catch (Exception e) {
            Timber.e(e);
        }
        CallSessionManager.create(this).removeSession(session.remoteUri.toString());
        callState = CallSessionManager.getSessionCount() > 0 ? callState : CallState.READY;
        currentCallState = callState;
        if (dialer.connection != null) {
            dialer.connection.onCallEnded(session);
        }
        notifyProgress(session);
    }

    private void sendResponse(CallSession session, int code, String reason, ByteArray body) {
        sendResponse(session, code, reason, body, "INVITE");
    }

    private void sendResponse(CallSession session, int code, String reason, ByteArray body, String method) {
        ByteArray b = new ByteArray(1500);
        b.append("SIP/2.0 ").append(code).append(' ').append(reason).append("\r\n");
        b.append(session.via);
        b.append("From: ").append(session.from).append("\r\n");
        b.append("To: ").append(session.to);
        if (session.to.iTelStrstr("tag=") < 0) {
            b.append(";tag=").append(session.tag);
        }
        b.append("\r\nCall-ID: ").append(session.callIdHeader).append("\r\n");
        b.append("CSeq: ").append(session.sequence).append(' ').append(method).append("\r\n");
        b.append("Contact: <sip:").append(userName).append("@").append(localAddress).append(':').append(localPort).append(">\r\n");
        finish(b, body, "application/sdp");
        sendPacket(b);
    }

    /**
     * Points the call's RTP at the media address and codec of the other side's SDP and starts
     * sending audio.
     */
    private void startMedia(CallSession session, ByteArray sdp) {
        String body = sdp.toString();
        String host = null;
        int port = 0;
        int payloadType = -1;
        for (String line : body.split("\r?\n")) {
            if (line.startsWith("c=IN IP4 ")) {
                host = line.substring(9).trim();
            } else if (line.startsWith("m=audio ")) {
                String[] parts = line.split(" ");
                port = Integer.parseInt(parts[1]);
                if (parts.length > 3) {
                    payloadType = Integer.parseInt(parts[3]);
                }
            }
        }
        if (host == null || port == 0 || payloadType < 0) {
            return;
        }
        session.rtpSession.remoteAddress = new InetSocketAddress(host, port);
        session.rtpSession.remoteAddresses.add(session.rtpSession.remoteAddress);
        session.rtpSession.payloadType = payloadType;
        boolean opus = body.contains("a=rtpmap:" + payloadType + " opus");
        session.rtpSession.codec = opus ? CallConstants$AudioCodecs.CODEC_OPUS.value()
                : CallConstants$AudioCodecs.getCodec(payloadType).value();
        if (session.rtpSession.mediaEngine != null) {
            session.rtpSession.mediaEngine.start();
        }
        session.rtpSession.started = true;
    }

    private void notifyProgress(CallSession session) {
        if (dialer.connection != null && session.state != null) {
            dialer.connection.onCallStateChanged(session.remoteUri.toString(), session.state);
        }
    }

    /** The media rate of a running call (kbit/s), measured by its receiver once a second. */
    public void reportDataRate(CallSession session, float kbps) {
        for (ProgressListener l : progressListeners) {
            try {
                l.onProgress(kbps, session);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    // ---- messages and groups ---------------------------------------------------------------

    private DialerService.DialerServiceWrapper wrapper() {
        return dialer.wrapper;
    }

    private void post(Runnable task) {
        if (wrapper() != null) {
            wrapper().dialerService.executor.execute(task);
        } else {
            Timber.w("No dialer service; message task dropped");
        }
    }

    public void sendMessage(String receiver, String content, String callId, long sendTime, int messageType,
                            boolean isGroup, int status, String fileName, long burnTimer, short flags) {
        post(new SendMessageTask2(wrapper(), receiver, content, callId, sendTime, messageType, isGroup, status, fileName, burnTimer, flags));
    }

    /** An edit of an already sent (or scheduled) message. */
    public void sendMessage(String receiver, String content, String callId, long sendTime, long oldTimestamp,
                            int editCount, boolean isGroup, short flags, long burnTimer, int e2eMode, String filePath) {
        post(new EditFutureMessageTask(wrapper(), receiver, content, callId, sendTime, oldTimestamp, editCount, isGroup, flags, burnTimer, e2eMode, filePath));
    }

    /** A text for later: it goes to the server now, marked with its send time. */
    public void sendFutureMessage(String receiver, String content, long sendTime, boolean isGroup, short flags, long burnTimer) {
        post(new app.dialer.tasks.SendFutureMessageTask(wrapper(), receiver, content, null, sendTime, isGroup, null, flags, burnTimer, 0));
    }

    public void sendTextMessage(String receiver, String content, String callId, long sendTime, boolean isGroup,
                                short flags, long burnTimer, int count) {
        post(new SendDelayedMessageTask(wrapper(), receiver, content, callId, sendTime, isGroup, count, burnTimer, flags));
    }

    public void sendPayloadMessage(String receiver, String content, String callId, boolean isGroup, int count,
                                   ByteArray data, String extraA, String extraB, String extraC, long time) {
        post(new SendBinaryMessageTask2(wrapper(), receiver, content, callId, System.currentTimeMillis(), isGroup, count, data, extraA, extraB, extraC, time));
    }

    public void sendMediaMessage(String callerId, String target, String label, long timestamp, int type, boolean flag,
                                 int level, ByteArray payload, String quoteId, String groupId, String quoteCaller,
                                 String quoteContent, long expiry) {
        post(new CallMessageTask(wrapper(), callerId, target, label, timestamp, type, flag, level, payload, quoteId, groupId, quoteCaller, quoteContent, expiry));
    }

    public void requestGroupInfo(String groupId, int e2e) {
        post(new SendGroupInfoTask(wrapper(), groupId, "", groupId, "", "", e2e, MessageStatus.IM_GROUP_QUERY, MessageType.IM_GROUP_SUBSCRIBE_SEND));
    }

    /** A group we were added to before we knew it: the server is asked for its name, members and creator. */
    public void registerGroup(String groupId, int e2e) {
        requestGroupInfo(groupId, e2e);
    }

    public void sendGroupProgress(String groupId, int e2e) {
        post(new SendStatusMessageTask(wrapper(), groupId, MessageHandler.generateCallId(userName), true, MessageType.IM_GROUP_UPDATE_SEND, MessageStatus.IM_GROUP_UPDATE_ADD));
    }

    public void broadcastProgress(String groupId, int e2e) {
        post(new SendStatusMessageTask(wrapper(), groupId, MessageHandler.generateCallId(userName), true, MessageType.IM_GROUP_UPDATE_SEND, MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE));
    }

    public void updateDeliveryStatus(String callId, MessageDeliveryStatus status, boolean isGroup) {
        for (DeviceRegistry l : listeners) {
            l.onDeliveryStatusChanged(callId, status, isGroup);
        }
    }

    // ---- receiving -------------------------------------------------------------------------

    /** Binary packets (first byte 0) are sign-up answers; the rest is SIP text. */
    public void processReceivedPacket(ByteArray data, InetSocketAddress from) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (data.getCharacterAt(0) == 0) {
            signUpHandler.handleSignUpResponse(data.getBytes(), data.length);
            return;
        }
        ByteArray payload = new ByteArray(data);
        if (debugEnabled) Timber.d("SIP in:\n%s", payload);
        ByteArray line = new ByteArray(200);
        payload.getStrValueUptoSlashR("", line, 200);
        String first = line.toString();
        try {
            if (first.startsWith("SIP/2.0 ")) {
                int code = Integer.parseInt(first.substring(8, 11));
                line.reset();
                payload.getStrValueUptoSlashR("CSeq: ", line, 100);
                String cseqLine = line.toString();
                String method = cseqLine.substring(cseqLine.indexOf(' ') + 1).trim();
                onResponse(code, method, payload);
            } else {
                String method = first.substring(0, first.indexOf(' '));
                onRequest(method, payload);
            }
        } catch (Exception e) {
            Timber.e(e, "Bad signalling packet: %s", first);
        }
    }

    private String header(ByteArray payload, String name) {
        ByteArray out = new ByteArray(200);
        payload.getStrValueUptoSlashR("\n" + name + ": ", out, 1000);
        return out.toString().trim();
    }

    private ByteArray body(ByteArray payload) {
        int at = payload.iTelStrstr("\r\n\r\n");
        ByteArray body = new ByteArray(payload.length);
        if (at >= 0) {
            body.append(payload.arr, payload.offset + at + 4, payload.length - at - 4);
        }
        return body;
    }

    private void onResponse(int code, String method, ByteArray payload) {
        switch (method) {
            case "REGISTER":
                onRegisterResponse(code, payload);
                break;
            case "INVITE":
                onInviteResponse(code, payload);
                break;
            case "SUBSCRIBE":
                String key = header(payload, "X-iTelSubscribeKey");
                if (!key.isEmpty()) {
                    pendingSubscribes.remove(Integer.valueOf(key));
                    // An answered subscription is not sent again.
                    if (contactSubscriber != null) {
                        contactSubscriber.removeSubscription(Integer.parseInt(key));
                    }
                    break;
                }
                // fall through: a group's SUBSCRIBE (its creation) is a message, sent until answered
            case "INFO":
                String forward = header(payload, "X-iTelCallForward");
                if (!forward.isEmpty()) {
                    if (dialer.connection != null) {
                        dialer.connection.onCallForwardResult(forward, code, header(payload, "X-iTelForwardNumber"));
                    }
                    break;
                }
                // fall through: other INFO answers belong to messages
            case "MESSAGE":
            case "UPDATE":
                if (messageHandler != null && header(payload, "Content-Type").isEmpty()) {
                    queueIncoming(payload, code == 200 ? MessageType.IM_200_OK_RECV : (code == 100 ? MessageType.IM_100_TRYING : MessageType.IM_404_NOT_FOUND),
                            code == 200 ? MessageStatus.IM_SEND_SUCCESSFUL : MessageStatus.IM_SEND_NOT_FOUND);
                }
                break;
            default:
                break;
        }
    }

    private void onRegisterResponse(int code, ByteArray payload) {
        if (code == 401 || code == 407) {
            String auth = header(payload, code == 401 ? "WWW-Authenticate" : "Proxy-Authenticate");
            String newNonce = param(auth, "nonce");
            if (!newNonce.equals(nonce)) {
                nonce = newNonce;
                realm = param(auth, "realm");
                nonceCseq = cseq;
                sendRegister(pendingUnregister ? 0 : expires);
            } else if (Integer.parseInt(header(payload, "CSeq").split(" ")[0]) >= nonceCseq) {
                // The answer to this challenge was refused (a wrong password): a failure, as a 403
                // is. A REGISTER sent before the challenge came (crossing ones) is challenged again.
                registered = false;
                if (dialer.account != null) {
                    dialer.account.onRegistrationFailed(code);
                }
            }
        } else if (code == 200) {
            if (pendingUnregister) {
                pendingUnregister = false;
                registered = false;
                published = false;
                return;
            }
            registered = true;
            published = true;
            notConnectedOnce = false;
            if (callState == CallState.INITIATING) {
                callState = CallState.READY;
                currentCallState = CallState.READY;
            }
            readServerSettings(payload);
            if (dialer.account != null) {
                dialer.account.onRegistered(header(payload, "X-iTelBalance"));
            }
        } else if (code >= 400) {
            registered = false;
            if (dialer.account != null) {
                dialer.account.onRegistrationFailed(code);
            }
        }
    }

    /** The settings the server sends with a successful registration. */
    private void readServerSettings(ByteArray payload) {
        String value;
        if (!(value = header(payload, "X-iTelBillingUrl")).isEmpty()) {
            billingUrl = value;
            DialerService.apiBaseUrl = value;
            UploadManager.baseUrl = value;
            appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_BILLING_URL, value).apply();
        }
        if (!(value = header(payload, "X-iTelVersion")).isEmpty()) {
            dialerVersion.copy(new ByteArray(value));
        }
        mandatoryAutoUpdate = "1".equals(header(payload, "X-iTelMandatoryUpdate"));
        mandatoryUpdateReason = header(payload, "X-iTelUpdateReason");
        if (!(value = header(payload, "X-iTelSupport")).isEmpty()) {
            SUPPORT_EXTENSION = new ByteArray(value);
        }
        if (!(value = header(payload, "X-iTelMaxConference")).isEmpty()) {
            maxConferenceCallParticipants = Integer.parseInt(value);
        }
        if (!(value = header(payload, "X-iTelTurn")).isEmpty()) {
            // host:port:user:password
            String[] parts = value.split(":");
            if (parts.length >= 4) {
                turnServerIP.copy(new ByteArray(parts[0]));
                turnServerPort = Integer.parseInt(parts[1]);
                turnServerUserName.copy(new ByteArray(parts[2]));
                turnServerPassword.copy(new ByteArray(parts[3]));
            }
        }
        if (!(value = header(payload, "X-iTelAccessNumbers")).isEmpty()) {
            rawAccessNumber.clear();
            for (String n : value.split(",")) {
                rawAccessNumber.add(n.trim());
            }
        }
        e2eSupport = "1".equals(header(payload, "X-iTelE2E")) ? 1 : 0;
        config.e2eSupport = e2eSupport;
    }

    private static String param(String header, String name) {
        int at = header.indexOf(name + "=\"");
        if (at < 0) {
            return "";
        }
        int start = at + name.length() + 2;
        int end = header.indexOf('"', start);
        return end < 0 ? "" : header.substring(start, end);
    }

    private void onInviteResponse(int code, ByteArray payload) {
        String callId = header(payload, "Call-ID");
        CallSession session = findCall(callId);
        if (session == null) {
            return;
        }
        session.statusCode = code;
        if (code == 180 || code == 183) {
            session.state = CallState._180_RING;
            callState = CallState._180_RING;
        } else if (code == 200) {
            session.to.reset();
            session.to.append(header(payload, "To"));
            ByteArray sdp = body(payload);
            if (!sdp.isEmpty()) {
                session.payload = sdp;
                session.hasSdp = true;
            }
            session.answered = true;
            session.connected = true;
            if (session.answerTime == 0) {
                session.answerTime = System.currentTimeMillis();
            }
            session.state = CallState._200_OK;
            callState = CallState._200_OK;
            if (session.hasSdp) {
                startMedia(session, session.payload);
            }
            ByteArray ack = startRequest("ACK", session.remoteUri.toString(), tagOf(session.to), callId, session.sequence);
            finish(ack, null, null);
            sendPacket(ack);
        } else if (code >= 300) {
            session.errorReason = code + "";
            terminate(session, CallState.CANCEL);
            return;
        } else {
            session.state = CallState._100_TRYING;
        }
        currentCallState = callState;
        notifyProgress(session);
    }

    private void onRequest(String method, ByteArray payload) {
        String fromUser = user(header(payload, "From"));
        switch (method) {
            case "INVITE": {
                String callId = header(payload, "Call-ID");
                CallSession session = findCall(callId);
                if (session == null) {
                    session = CallSessionManager.create(this).getOrCreateSession(fromUser);
                    session.callIdHeader.append(callId);
                    session.tag.append(newTag());
                    session.state = CallState.INCOMING;
                    session.incoming = true;
                    String type = header(payload, "X-iTelCallType");
                    session.rtpSession.callType = CallConstants.CallTypes.getCallType(type.isEmpty() ? 0 : Integer.parseInt(type));
                    callState = CallState.INCOMING;
                    currentCallState = callState;
                }
                copyDialog(session, payload);
                session.payload = body(payload);
                session.hasSdp = !session.payload.isEmpty();
                sendResponse(session, 180, "Ringing", null);
                if (dialer.connection != null) {
                    dialer.connection.onIncomingCall(fromUser, header(payload, "X-iTelDisplayName"), session.rtpSession.callType);
                }
                notifyProgress(session);
                break;
            }
            case "ACK":
                // A call's ACK needs nothing more; any other acknowledges our 200 to a message,
                // which MessageHandler then stops sending again.
                if (findCall(header(payload, "Call-ID")) == null) {
                    queueIncoming(payload, MessageType.IM_ACK_RECV, MessageStatus.IM_RECV);
                }
                break;
            case "BYE":
            case "CANCEL": {
                CallSession session = findCall(header(payload, "Call-ID"));
                if (session != null) {
                    copyDialog(session, payload);
                    sendResponse(session, 200, "OK", null, method);
                    terminate(session, CallState.valueOf(method));
                }
                break;
            }
            case "INFO": {
                CallSession session = findCall(header(payload, "Call-ID"));
                if (session != null) {
                    copyDialog(session, payload);
                    sendResponse(session, 200, "OK", null, "INFO");
                    if (dialer.connection != null) {
                        dialer.connection.onCallUpdate(session.remoteUri.toString(), body(payload).toString());
                    }
                    break;
                }
                // An INFO outside a call is a burn/ephemeral message.
                queueIncoming(payload, MessageType.IM_RECEIVE, MessageStatus.IM_RECV);
                break;
            }
            case "NOTIFY": {
                String state = bodyParam(body(payload).toString(), "status");
                PresenceState presence = PresenceState.getState(state.isEmpty() ? PresenceState.Offline.getValue() : Integer.parseInt(state));
                presenceStates.put(fromUser, presence);
                if (dialer.presence != null) {
                    dialer.presence.onPresenceChanged(fromUser, presence, bodyParam(body(payload).toString(), "note"), System.currentTimeMillis());
                }
                ByteArray ok = new ByteArray(300);
                ok.append("SIP/2.0 200 OK\r\n").append("Call-ID: ").append(header(payload, "Call-ID")).append("\r\n")
                        .append("CSeq: ").append(header(payload, "CSeq")).append("\r\nContent-Length: 0\r\n\r\n");
                sendPacket(ok);
                break;
            }
            case "MESSAGE":
                queueIncoming(payload, MessageType.IM_RECEIVE, MessageStatus.IM_RECV);
                break;
            case "UPDATE":
                // A group's change of members (X-Member-Status 1 added, 0 removed) or of admins (2),
                // or of its name (Subject); a seen or typing notice carries neither
                String change = header(payload, "X-Member-Status");
                if (change.isEmpty() && !header(payload, "Subject").isEmpty()) {
                    queueIncoming(payload, MessageType.IM_GROUP_UPDATE_RECV, MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE);
                } else if (change.isEmpty()) {
                    queueIncoming(payload, MessageType.IM_SEEN_RECV, MessageStatus.IM_SEND_SEEN);
                } else {
                    queueIncoming(payload, MessageType.IM_GROUP_UPDATE_RECV, change.equals("2") ? MessageStatus.IM_GROUP_UPDATE_ADMIN
                            : change.equals("1") ? MessageStatus.IM_GROUP_UPDATE_ADD : MessageStatus.IM_GROUP_UPDATE_REMOVE);
                }
                break;
            case "SUBSCRIBE":
                queueIncoming(payload, MessageType.IM_GROUP_SUBSCRIBE_RECV, MessageStatus.IM_GROUP_QUERY);
                break;
            default:
                Timber.w("Unhandled signalling request %s", method);
                break;
        }
    }

    private void queueIncoming(ByteArray payload, MessageType type, MessageStatus status) {
        if (dialer.wrapper != null) {
            dialer.wrapper.onMessagePacket(payload, type, status);
        }
    }

    private static String bodyParam(String body, String name) {
        for (String row : body.split("\r?\n")) {
            if (row.startsWith(name + "=")) {
                return row.substring(name.length() + 1).trim();
            }
        }
        return "";
    }

    private static String user(String fromHeader) {
        int start = fromHeader.indexOf("sip:");
        int end = fromHeader.indexOf('@');
        if (start < 0 || end < start) {
            return fromHeader;
        }
        return fromHeader.substring(start + 4, end);
    }

    private void copyDialog(CallSession session, ByteArray payload) {
        session.via.reset();
        ByteArray via = new ByteArray(300);
        payload.getStrUptoSlashR("Via: ", via, 300);
        session.via.append(via).append("\r\n");
        session.from.reset();
        session.from.append(header(payload, "From"));
        session.to.reset();
        session.to.append(header(payload, "To"));
        String cseqValue = header(payload, "CSeq");
        if (!cseqValue.isEmpty()) {
            session.sequence = Integer.parseInt(cseqValue.split(" ")[0]);
        }
    }

    // ---- nested settings -------------------------------------------------------------------

    /** Client settings; the server-dependent ones are filled from the registration answer. */
    public static class Config {
        public String serverName = "";
        public String appVersion = "";
        public String myNumber = "";
        public boolean nonceSignUpEnabled;
        public boolean historySyncEnabled = true;
        public boolean IM = true;
        public int e2eSupport;
        public int enableSocialBypass;
        public int socialPacketSendingLimit = 1;
        public int socialMediaSocketCount = 1;
        public int signallingPacketSendingLimit = 0;
        public int maxConferenceCallParticipants = 5;
        public int audioSetting;
        public int OUTGOING_FRAME_PER_PACKET = 2;
        public ByteArray mediaEncodeExtension = new ByteArray(8);
        public TransportType transportType = TransportType.SIP;
        public final List<String> signupNumbers = new ArrayList<>();
        public DialerService.DialerServiceAccount account;
        public DialerService.DialerServiceAccount accountProvider;
        public DialerService.DialerServiceAccount messagingService;
    }

    public static class CodecSettings {
        public boolean useCodecLists = true;
        public CallConstants$AudioCodecs[] freeCallCodecs = {
                CallConstants$AudioCodecs.CODEC_OPUS,
                CallConstants$AudioCodecs.CODEC_G729,
                CallConstants$AudioCodecs.CODEC_G711_ALAW,
                CallConstants$AudioCodecs.CODEC_G711_ULAW
        };
        public CallConstants$AudioCodecs[] paidCallCodecs = {
                CallConstants$AudioCodecs.CODEC_G729,
                CallConstants$AudioCodecs.CODEC_G711_ALAW,
                CallConstants$AudioCodecs.CODEC_G711_ULAW
        };
    }

    public static class CallSettings {
        public boolean echoCancellationEnabled;
    }

    /** Framing of the TCP transport: a header of this many bytes precedes each packet. */
    public static class SignalingConfig {
        public int headerLength;
        public String currentSignalingExtension = "";

        public int getHeaderLength() {
            return headerLength;
        }

        public String getCurrentSignalingExtension() {
            return currentSignalingExtension;
        }
    }

    /**
     * The dialer service's callback objects, set when the service starts; the list holds the
     * service callbacks that message senders walk through.
     */
    public static class ServiceLink extends CopyOnWriteArrayList<DialerServiceCallback> {
        public DialerService.DialerServiceAccount account;
        public DialerService.DialerServiceAccount accountCallback;
        public DialerService.DialerServiceConnection connection;
        public DialerService.DialerServiceConnection groupCallback;
        public DialerService.DialerServiceConnection serviceCallback;
        public DialerService.DialerServiceConnection serviceHolder;
        public DialerService.DialerServicePresence presence;
        public DialerService.DialerServiceWrapper wrapper;

        public DialerService.DialerServiceAccount getAccount() {
            return account;
        }

        public DialerService.DialerServiceConnection getConnection() {
            return connection;
        }
    }
}
