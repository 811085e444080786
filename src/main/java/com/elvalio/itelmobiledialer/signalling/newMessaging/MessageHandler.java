/*
 * Builds, queues, retransmits and parses SIP-style instant-message packets for one-to-one and
 * group chat. Outgoing text is cut into parts by splitMessage and turned into Message objects.
 * saveMessage files each one by call id in the static messages map. A SenderThread walks a
 * time-sorted snapshot of that map and posts each pending entry every 295 ms, until an answer
 * marks it isSuccessful or its retransmission count passes 15; retransmit formats the wire text.
 * Incoming packets wait on sendQueue as QueueItems until QueueWorkerThread hands them one at a
 * time to processIncoming, which reads headers, decrypts bodies, merges the packet through
 * buildMessage and reports delivery, seen and group changes to sipProvider's listeners. The map is
 * loaded from the SDK database's second DAO, multi-part receive state comes from a private file,
 * and every map change is followed by wakeSender so a waiting sender runs another pass.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

import app.components.ChatNotifier;
import com.elvalio.itelmobiledialer.chat.chatWindow.seenSending.SeenSendingHelper;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.camera2.internal.f0_2;
import androidx.camera.camera2.internal.q_2;
import androidx.camera.core.a2_2;
import androidx.camera.core.e2_2;
import androidx.camera.core.f2_2;
import androidx.camera.core.impl.utils.l_2;
import androidx.databinding.k_2;

import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.eventlistener.GroupUpdateResponseData;
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import app.account2.UserSession;
import app.events.EventBus;
import app.chat3.FileTransfer;
import app.chat3.MessageProcessor;
import dialer.DeviceRegistry;
import app.message.Message2;
import app.messaging2.TopUpSaver;
import app.messaging.HistoryUtils;
import keepalive.ConfideKeyStore;
import keepalive.KeyPairHolder;
import keepalive.ThreadRegistry;
import messaging.ImInfo;
import messaging2.RetryScheduler;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import timber.log.Timber;

public class MessageHandler {
    /**
     * Singleton slot that only getInstance fills. Constructing a MessageHandler directly does not
     * store it here, but it still replaces the shared static messages map.
     */
    public static MessageHandler instance;
    /**
     * Static, so every instance shares it: the send and answer queue keyed by call id. A later
     * part, edit or answer with the same call id replaces the entry. loadMessages swaps in a whole
     * new map, and volatile lets the sender and worker threads see that swap.
     */
    public static volatile ConcurrentHashMap<String, Message> messages;
    public QueueWorkerThread queueWorker = null;
    public Context context;
    public MultiPartMessages multiPartMessages;
    public SIPProvider sipProvider;
    public SenderThread senderThread;
    /**
     * Loop flag for both worker threads. wakeSender sets it to true, and nothing in this class
     * sets it back to false.
     */
    public volatile boolean running = false;
    /**
     * Outgoing CSeq counter, pre-incremented for every part that sendMessage, createMessages and
     * editMessage build. retransmit picks a value itself only when a message still holds 0.
     */
    public int sequenceNumber;
    /**
     * Received packets waiting for processIncoming. QueueWorkerThread blocks on take until one
     * arrives, so packets are handled one at a time in arrival order.
     */
    public LinkedBlockingQueue<QueueItem> sendQueue = new LinkedBlockingQueue<QueueItem>();
    public ExecutorService executor = Executors.newFixedThreadPool(10);
    /**
     * These four lists hold duplicate-suppression keys for the listener callbacks in
     * processIncoming. Each key joins strings such as call id, edit count and user. The lists are
     * checked with a linear contains and never cleared in this class, so a repeated 200 or seen
     * packet fires its callback only once per key.
     */
    public ArrayList<String> seenKeys = new ArrayList<>();
    public ArrayList<String> deliveryStatusKeys = new ArrayList<>();
    public ArrayList<String> deliveryTimeKeys = new ArrayList<>();
    public ArrayList<String> seenTimeKeys = new ArrayList<>();

    /**
     * Loads the stored queue and the multi-part state, then prepares the sender. When the profile
     * has credentials it also schedules retries. resendPending runs last because it walks the
     * messages map that loadMessages filled.
     */
    public MessageHandler(Context context, SIPProvider sipProvider) {
        this.context = context;
        this.sipProvider = sipProvider;
        loadMessages();
        // loadMessages returns before its own null defaults when reading the multi-part file
        // throws anything other than an IOException. Both defaults are therefore repeated here, so
        // the rest of the class can count on non-null state.
        if (messages == null && messages == null) {
            messages = new ConcurrentHashMap<>();
        }
        if (multiPartMessages == null) {
            multiPartMessages = new MultiPartMessages();
        }

        Timber.i("Retrieved Size:" + multiPartMessages.map.size());
        // The thread is created but not started. wakeSender starts a new one whenever this one is
        // not alive, which is the case until start is called, so the first save or wake begins
        // sending.
        senderThread = new SenderThread();
        // Read receipts of opened messages go out through this handler's queue.
        ChatNotifier.seenSender = new SeenSendingHelper(this);
        // Retries are scheduled only when both the user name and the password are non-empty. An
        // account without them gets no RetryScheduler entry from here.
        if (!TextUtils.isEmpty(SIPProvider.dialer.account.getProfile().userName)
                && !TextUtils.isEmpty(SIPProvider.dialer.account.getProfile().password)) {
            RetryScheduler.getInstance(sipProvider.appContext).scheduleRetry();
        }
        // Gives entries that ran out of retries a fresh count and saves them, which also wakes the
        // sender.
        resendPending();
    }

    /**
     * Builds a call id from three pieces: System.nanoTime as decimal text without its first six
     * digits, then the given id, then e_2.j() / 1000. For example, a nanoTime of 987654321012345
     * and the id "alice" start the result with "321012345alice". nanoTime must print with more
     * than six digits, or substring throws.
     */
    public static String generateCallId(String id) {
        String callId;
        callId = Long.toString(System.nanoTime());
        callId = callId.substring(6);
        callId = callId + id;
        callId = callId + com.google.common.math.e_2.j() / 1000;
        return callId;
    }

    /**
     * Lazily creates the one shared handler under the class lock. Later calls return that handler
     * and ignore their arguments, so the first caller's context and provider are the ones used for
     * sending.
     */
    public static synchronized MessageHandler getInstance(Context context, SIPProvider dialerProvider) {
        if (instance == null) {
            instance = new MessageHandler(context, dialerProvider);
            // The queue is read again right after construction, so messages and multiPartMessages
            // end up holding the result of this second read.
            instance.loadMessages();
        }
        return instance;
    }

    /**
     * Formats one Message as wire text and sends it through sipProvider while
     * SIPProvider.published; this private method is reached through transmit. msgType sets the
     * start line, the To target, the CSeq method and the extra headers, and msgStatus adds group,
     * typing and read headers. The four text-carrying types (send, edit, future send, future edit)
     * get a body, encrypted when possible; the rest end with a zero Content-Length. Exceptions are
     * logged and swallowed, which leaves lastSentTime unchanged, so the sender's 295 ms check
     * posts the entry again on a later pass.
     */
    private void retransmit(Message m) {
        Timber.i("Retransmission Count:" + m.retransmissionCount);

        // The count is tested before it is raised, so a message at 15 is still sent and leaves at
        // 16. From then on this method returns at once, and the SenderThread drops the entry
        // because its count exceeds 15.
        if (m.retransmissionCount > 15) {
            return;
        }
        m.retransmissionCount++;

        // Types with nothing to send (none, invalid, 100 Trying) and entries without a call id
        // stop here. The count has already been raised, so repeated calls still move them toward
        // the sender's limit.
        if (m.getMsgType() == null || m.getMsgType() == MessageType.INVALID
                || m.getMsgType() == MessageType.IM_100_TRYING || TextUtils.isEmpty(m.getCallID())) {
            return;
        }

        Timber.i("prepareAndSendMessage Going to send: %s", m.getMsgContent());

        ByteArray content = null;
        ByteArray orgContent = null;

        // Only the text-carrying types get content prepared. Group messages use the group's key
        // pair and one-to-one messages the recipient's. If the public key or seed is empty, or e2e
        // was not requested, the plain text is used and the flag is forced to 0; that writes e2e=0
        // into the info header and skips the second ciphertext below.
        if (m.getMsgType() == MessageType.IM_SEND || m.getMsgType() == MessageType.IM_SEND_IN_FUTURE
                || m.getMsgType() == MessageType.IM_EDIT || m.getMsgType() == MessageType.IM_FUTURE_EDIT) {
            if (!TextUtils.isEmpty(m.getGroupId())) {
                KeyPairHolder finalkeyHolder = SIPProvider.getDialer()
                        .getConnection().getGroupKeys(m.getGroupId());
                if (!TextUtils.isEmpty(finalkeyHolder.publicKey) && !TextUtils.isEmpty(finalkeyHolder.seed)
                        && m.getE2E() == 1) {
                    // e2e encryption
                    byte[] tmp = End2EndEncryption.encrypt(m.getMsgContent().getBytes(), finalkeyHolder.publicKey,
                            finalkeyHolder.seed);
                    // The encrypted bytes go into a fresh 2000-byte ByteArray, whose length is
                    // then set to exactly the ciphertext length.
                    content = new ByteArray(2000);
                    content.append(tmp);
                    content.length = tmp.length;
                } else {
                    content = m.getMsgContent();
                    m.setE2E(0);
                }
            } else {
                KeyPairHolder finalkeyHolder = SIPProvider.getDialer()
                        .getConnection().getUserKeys(m.getUser());
                if (!TextUtils.isEmpty(finalkeyHolder.publicKey) && !TextUtils.isEmpty(finalkeyHolder.seed)
                        && m.getE2E() == 1) {
                    // e2e encryption
                    byte[] tmp = End2EndEncryption.encrypt(m.getMsgContent().getBytes(), finalkeyHolder.publicKey,
                            finalkeyHolder.seed);
                    content = new ByteArray(2000);
                    content.append(tmp);
                    content.length = tmp.length;
                } else {
                    content = m.getMsgContent();
                    m.setE2E(0);
                }
            }

            // A second ciphertext of the same plain text, made with ThreadRegistry's public key
            // and salt, is sent later in the original-IM header. It is built only while the flag
            // is still 1 after the step above and both values are non-empty.
            if (m.getE2E() == 1 && !TextUtils.isEmpty(ThreadRegistry.publicKey)
                    && !TextUtils.isEmpty(ThreadRegistry.salt)) {
                byte[] tmp = End2EndEncryption.encrypt(m.getMsgContent().getBytes(), ThreadRegistry.publicKey,
                        ThreadRegistry.salt);
                orgContent = new ByteArray(2000);
                orgContent.append(tmp);
                orgContent.length = tmp.length;
            }
        }

        try {
            ByteArray message = new ByteArray(2000);
            MessageStatus msgStatus = m.getMsgStatus();
            // Start line. The four receive-side types are answered with "SIP/2.0 200 OK". Each
            // sending type becomes a request to user@host with its own method: MESSAGE, ACK,
            // SUBSCRIBE, UPDATE for group updates and seen notices, and INFO for burn. Any other
            // type gets no start line and begins directly with Via.
            switch (m.getMsgType()) {
                // response
                case IM_RECEIVE:
                case IM_GROUP_SUBSCRIBE_RECV:
                case IM_GROUP_UPDATE_RECV:
                case IM_SEEN_RECV:
                    message.append("SIP/2.0 200 OK\r\n");
                    break;
                // request
                case IM_SEND:
                case IM_EDIT:
                case IM_SEND_IN_FUTURE:
                case IM_FUTURE_EDIT:
                    message.append("MESSAGE sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                case IM_ACK_SEND:
                    message.append("ACK sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                case IM_GROUP_SUBSCRIBE_SEND:
                    message.append("SUBSCRIBE sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                case IM_GROUP_UPDATE_SEND:
                    message.append("UPDATE sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                case IM_SEEN_SEND:
                    message.append("UPDATE sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                case IM_BURN_MESSAGE_SEND:
                    message.append("INFO sip:");
                    message.append(m.getUser());
                    message.append("@");
                    this.sipProvider.appendHost(message);
                    message.append(" SIP/2.0\r\n");
                    break;
                default:
                    break;
            }

            // Via
            message.append("Via: SIP/2.0/UDP ");
            message.append(this.sipProvider.localAddress);
            message.append(':');
            message.append(this.sipProvider.localPort);
            message.append(";rport;branch=");
            // A stored branch is reused, so retransmissions keep the same transaction. An empty
            // one gets the fixed prefix plus sipProvider's random part, and that generated branch
            // is not written back into m.
            if (m.getBranch().length() == 0) {
                message.append("andrd-ad4bKWMS21584");
                this.sipProvider.appendRandom(message);
            } else {
                message.append(m.getBranch());
            }

            // From
            message.append("\r\n");
            message.append("From: ");
            message.append("<sip:");
            message.append(m.getFromUser());
            message.append("@");
            this.sipProvider.appendHost(message);
            message.append(">;tag=");
            message.append(m.getFromTag());
            message.append("\r\n");

            // To
            message.append("To: <sip:");
            // For new sends, subscribes, updates, seen and burn requests, a non-empty group id
            // becomes the To user. Edit and future types always address getUser, which sendMessage
            // and createMessages set to the group id anyway when isGroup is true.
            switch (m.getMsgType()) {
                case IM_SEND:
                case IM_GROUP_SUBSCRIBE_SEND:
                case IM_GROUP_UPDATE_SEND:
                case IM_SEEN_SEND:
                case IM_BURN_MESSAGE_SEND:
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append(m.getGroupId());
                    } else {
                        message.append(m.getUser());
                    }
                    break;
                default:
                    message.append(m.getUser());
                    break;
            }
            message.append("@");
            this.sipProvider.appendHost(message);
            message.append(">");
            // Only responses and the ACK repeat the peer's To tag, and only when one is stored.
            // Requests go out without a To tag.
            switch (m.getMsgType()) {
                case IM_RECEIVE:
                case IM_GROUP_SUBSCRIBE_RECV:
                case IM_GROUP_UPDATE_RECV:
                case IM_SEEN_RECV:
                case IM_ACK_SEND:
                    if (m.getToTag().length() != 0) {
                        message.append(";");
                        message.append("tag=");
                        message.append(m.getToTag());
                    }
                    break;
                default:
                    break;
            }
            message.append("\r\n");

            // CallID
            message.append("Call-ID: ");
            message.append(m.getCallID());
            message.append("\r\n");

            // CSeq
            message.append("CSeq: ");
            // A missing CSeq number is drawn once and written back into m, so every retransmission
            // repeats it. processIncoming relies on this: it drops 200, 100 and 404 answers whose
            // CSeq does not start with the stored number.
            if (m.getSequenceNumber() == 0) {
                m.setSequenceNumber(com.google.common.math.e_2.k(10) + 100);
            }
            message.append(m.getSequenceNumber());
            // The CSeq method matches the start line, and then each type adds its own headers.
            // Responses echo Timestamp and the group id. Text requests add the info header with
            // e2e, OCID and the optional originator, quote, MIME, original-message and multicast
            // fields, plus the burn time when it is positive.
            switch (m.getMsgType()) {
                case IM_RECEIVE:
                    message.append(" MESSAGE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");

                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }

                    // An edit count stored on the message wins. Otherwise the connection's
                    // remembered count for this call id is used, and a 0 from either source leaves
                    // the header out.
                    if (m.getEditCount() != 0) {
                        message.append("X-iTelEditCount: ");
                        message.append(m.getEditCount());
                        message.append("\r\n");
                    } else {
                        // get editcount from memory
                        int count = SIPProvider.getDialer().getConnection()
                                .getEditCount(m.getCallID());
                        if (count != 0) {
                            message.append("X-iTelEditCount: ");
                            message.append(count);
                            message.append("\r\n");
                        }
                    }
                    break;
                case IM_GROUP_SUBSCRIBE_RECV:
                    message.append(" SUBSCRIBE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    break;
                case IM_GROUP_UPDATE_RECV:
                    message.append(" UPDATE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    break;
                case IM_SEEN_RECV:
                case IM_SEEN_SEND:
                    message.append(" UPDATE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    if (m.getEditCount() != 0) {
                        message.append("X-iTelEditCount: ");
                        message.append(m.getEditCount());
                        message.append("\r\n");
                    } else {
                        // get editcount from memory
                        int count = SIPProvider.getDialer().getConnection()
                                .getEditCount(m.getCallID());
                        if (count != 0) {
                            message.append("X-iTelEditCount: ");
                            message.append(count);
                            message.append("\r\n");
                        }
                    }
                    break;
                case IM_SEND:
                    message.append(" MESSAGE\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    message.append("X-iTelInfo: ");
                    message.append("e2e=").append(m.getE2E()).append(";");
                    if (m.getIsConfideChat() == 1) {
                        message.append("CC=").append(m.getIsConfideChat()).append(";");
                        if (!TextUtils.isEmpty(m.getConfideFileName())) {
                            message.append("FILE=").append(m.getConfideFileName()).append(";");
                        }
                    }
                    // OCID defaults to the message's own call id and is written back into m, so
                    // later retransmissions reuse the same value.
                    if (TextUtils.isEmpty(m.getOcid())) {
                        m.setOcid(m.getCallID());
                    }
                    message.append("OCID=").append(m.getOcid()).append(";");
                    if (!TextUtils.isEmpty(m.getMsgOriginator())) {
                        message.append("msgoriginator=").append(m.getMsgOriginator()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getQcid())) {
                        message.append("QCID=").append(m.getQcid()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getqMIMEType())) {
                        message.append("MIMEtype=").append(m.getqMIMEType()).append(";");
                    }
                    // msglen is the length of the original message, and its raw bytes follow
                    // "orgmessage=". processIncoming copies exactly that many bytes after the
                    // marker, so the two must agree. sendMessage turns line breaks in it into
                    // spaces, which keeps the header on one line.
                    if (m.getOrgmessage() != null && m.getOrgmessage().length > 0) {
                        message.append("msglen=").append(m.getOrgmessage().length).append(";");
                        message.append("orgmessage=").append(m.getOrgmessage()).append(";");
                    }
                    // multicast is written only when it is positive; otherwise the parser's
                    // default of 0 applies.
                    if (m.multicast > 0) {
                        message.append("multicast=").append(m.getMulticast()).append(";");
                    }
                    message.append("\r\n");
                    // The burn time goes into its own header only when it is positive.
                    // processIncoming reads a missing header as -1.
                    if (m.getBurnTimerMillis() > 0L) {
                        message.append("X-iTelBurnAfter: ");
                        message.append(m.getBurnTimerMillis());
                        message.append("\r\n");
                    }
                    break;
                case IM_ACK_SEND:
                    message.append(" ACK\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    break;
                case IM_GROUP_SUBSCRIBE_SEND:
                    message.append(" SUBSCRIBE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    // The subscribe's member list drops its first ';'-terminated entry, and
                    // String.replace removes every occurrence of that text. For example "me;a;b"
                    // becomes "a;b", and a list with no ';' is sent unchanged. getGroupMembers
                    // must not be null here.
                    message.append("X-Members: ");
                    String nwstr = m.getGroupMembers();
                    String toReplace = nwstr.split(";")[0] + ";";
                    nwstr = nwstr.replace(toReplace, "");
                    message.append(nwstr);
                    message.append("\r\n");

                    // getGroupType must not be null; an empty type leaves the header out.
                    if (m.getGroupType().length() > 0) {
                        message.append("X-iTelGroupType: ").append(m.getGroupType()).append("\r\n");
                    }
                    message.append("X-iTelInfo: e2e=");
                    message.append(m.getE2E());
                    message.append("\r\n");
                    break;
                case IM_GROUP_UPDATE_SEND:
                    message.append(" UPDATE\r\n");
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    // Unlike the subscribe, an update sends its member list whole, and only when
                    // the list is non-null and non-empty.
                    if (m.getGroupMembers() != null && m.getGroupMembers().length() > 0) {
                        message.append("X-Members: ");
                        message.append(m.getGroupMembers());
                        message.append("\r\n");
                    }
                    if (m.getGroupType().length() > 0) {
                        message.append("X-iTelGroupType: ").append(m.getGroupType()).append("\r\n");
                    }
                    message.append("X-iTelInfo: e2e=");
                    message.append(m.getE2E());
                    message.append("\r\n");
                    break;
                case IM_EDIT:
                    message.append(" MESSAGE\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    if (m.getEditCount() != 0) {
                        message.append("X-iTelEditCount: ");
                        message.append(m.getEditCount());
                        message.append("\r\n");
                    }
                    message.append("X-iTelInfo: ");
                    message.append("e2e=").append(m.getE2E()).append(";");
                    if (TextUtils.isEmpty(m.getOcid())) {
                        m.setOcid(m.getCallID());
                    }
                    if (m.getIsConfideChat() == 1) {
                        message.append("CC=").append(m.getIsConfideChat()).append(";");
                        if (!TextUtils.isEmpty(m.getConfideFileName())) {
                            message.append("FILE=").append(m.getConfideFileName()).append(";");
                        }
                    }
                    message.append("OCID=").append(m.getOcid()).append(";");
                    if (!TextUtils.isEmpty(m.getMsgOriginator())) {
                        message.append("msgoriginator=").append(m.getMsgOriginator()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getQcid())) {
                        message.append("QCID=").append(m.getQcid()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getqMIMEType())) {
                        message.append("MIMEtype=").append(m.getqMIMEType()).append(";");
                    }
                    if (m.getOrgmessage() != null && m.getOrgmessage().length > 0) {
                        message.append("msglen=").append(m.getOrgmessage().length).append(";");
                        message.append("orgmessage=").append(m.getOrgmessage()).append(";");
                    }
                    if (m.multicast > 0) {
                        message.append("multicast=").append(m.getMulticast()).append(";");
                    }
                    message.append("\r\n");
                    if (m.getBurnTimerMillis() > 0L) {
                        message.append("X-iTelBurnAfter: ");
                        message.append(m.getBurnTimerMillis());
                        message.append("\r\n");
                    }
                    break;
                // Future sends carry the send-at time from getSendInFutureTimeStamp in a separate
                // header. FORGT, the send-original-timestamp flag, comes first in the info header.
                // The future edit below also adds the old timestamp.
                case IM_SEND_IN_FUTURE:
                    message.append(" MESSAGE\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    message.append("X-iTelSendTimestamp: ");
                    message.append(m.getSendInFutureTimeStamp());
                    message.append("\r\n");
                    message.append("X-iTelInfo: ");
                    message.append("FORGT=").append(m.getSendOriginalTimestampFlag()).append(";");
                    message.append("e2e=").append(m.getE2E()).append(";");
                    if (m.getIsConfideChat() == 1) {
                        message.append("CC=").append(m.getIsConfideChat()).append(";");
                        if (!TextUtils.isEmpty(m.getConfideFileName())) {
                            message.append("FILE=").append(m.getConfideFileName()).append(";");
                        }
                    }
                    if (TextUtils.isEmpty(m.getOcid())) {
                        m.setOcid(m.getCallID());
                    }
                    message.append("OCID=").append(m.getOcid()).append(";");
                    if (!TextUtils.isEmpty(m.getMsgOriginator())) {
                        message.append("msgoriginator=").append(m.getMsgOriginator()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getQcid())) {
                        message.append("QCID=").append(m.getQcid()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getqMIMEType())) {
                        message.append("MIMEtype=").append(m.getqMIMEType()).append(";");
                    }
                    if (m.getOrgmessage() != null && m.getOrgmessage().length > 0) {
                        message.append("msglen=").append(m.getOrgmessage().length).append(";");
                        message.append("orgmessage=").append(m.getOrgmessage()).append(";");
                    }
                    if (m.multicast > 0) {
                        message.append("multicast=").append(m.getMulticast()).append(";");
                    }
                    message.append("\r\n");
                    if (m.getBurnTimerMillis() > 0L) {
                        message.append("X-iTelBurnAfter: ");
                        message.append(m.getBurnTimerMillis());
                        message.append("\r\n");
                    }
                    break;
                case IM_FUTURE_EDIT:
                    message.append(" MESSAGE\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    // Unix timestamp
                    message.append("Timestamp: ");
                    message.append(m.getTimeStamp());
                    message.append("\r\n");
                    message.append("X-iTelSendTimestamp: ");
                    message.append(m.getSendInFutureTimeStamp());
                    message.append("\r\n");
                    // processIncoming reads this header back as oldTimeStamp, using 0 when it is
                    // absent or not numeric.
                    message.append("X-iTelOldTimestamp: ");
                    message.append(m.getOldTimeStamp());
                    message.append("\r\n");
                    if (m.getEditCount() != 0) {
                        message.append("X-iTelEditCount: ");
                        message.append(m.getEditCount());
                        message.append("\r\n");
                    }
                    message.append("X-iTelInfo: ");
                    message.append("FORGT=").append(m.getSendOriginalTimestampFlag()).append(";");
                    message.append("e2e=").append(m.getE2E()).append(";");
                    if (m.getIsConfideChat() == 1) {
                        message.append("CC=").append(m.getIsConfideChat()).append(";");
                        if (!TextUtils.isEmpty(m.getConfideFileName())) {
                            message.append("FILE=").append(m.getConfideFileName()).append(";");
                        }
                    }
                    if (TextUtils.isEmpty(m.getOcid())) {
                        m.setOcid(m.getCallID());
                    }
                    message.append("OCID=").append(m.getOcid()).append(";");
                    if (!TextUtils.isEmpty(m.getMsgOriginator())) {
                        message.append("msgoriginator=").append(m.getMsgOriginator()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getQcid())) {
                        message.append("QCID=").append(m.getQcid()).append(";");
                    }
                    if (!TextUtils.isEmpty(m.getqMIMEType())) {
                        message.append("MIMEtype=").append(m.getqMIMEType()).append(";");
                    }
                    if (m.getOrgmessage() != null && m.getOrgmessage().length > 0) {
                        message.append("msglen=").append(m.getOrgmessage().length).append(";");
                        message.append("orgmessage=").append(m.getOrgmessage()).append(";");
                    }
                    if (m.multicast > 0) {
                        message.append("multicast=").append(m.getMulticast()).append(";");
                    }
                    message.append("\r\n");
                    if (m.getBurnTimerMillis() > 0L) {
                        message.append("X-iTelBurnAfter: ");
                        message.append(m.getBurnTimerMillis());
                        message.append("\r\n");
                    }
                    break;
                case IM_BURN_MESSAGE_SEND:
                    message.append(" INFO\r\n");
                    if (!TextUtils.isEmpty(m.getGroupId())) {
                        message.append("Event: Group Chat\r\n");
                        message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                    }
                    break;
                default:
                    break;
            }

            // Contact
            message.append("Contact: ");
            // Contact always points at this device's local address and port rather than the host
            // from appendHost, with a fixed 60-second expiry.
            message.append("<sip:");
            message.append(this.sipProvider.getUserName());
            message.append("@");
            message.append(this.sipProvider.localAddress);
            message.append(':');
            message.append(this.sipProvider.localPort);
            message.append(">;expires=");
            message.append(60);
            message.append("\r\n");

            // Max-Forwards
            message.append("Max-Forwards: 70\r\n");

            // X-iTelIMEI
            message.append("X-iTelIMEI: ").append(this.sipProvider.imei).append("\r\n");
            // msgStatus adds a second block of headers, independent of msgType. A group create
            // sets Expires 60 and, on subscribes, puts the group name in Subject. A leave sends
            // Expires 0. Add, admin and remove set a member status of 1, 2 or 0 on update
            // requests. A subject change quotes the name, which processIncoming strips again. Seen
            // and typing become an IM event with X-Status read or typing.
            if (msgStatus != null) {
                switch (msgStatus) {
                    case IM_GROUP_CREATE:
                        message.append("Event: Group Chat\r\n");
                        message.append("Expires: ");
                        message.append(60);
                        message.append("\r\n");
                        if (m.getMsgType() == MessageType.IM_GROUP_SUBSCRIBE_SEND) {
                            message.append("Subject: ");
                            message.append(m.getGroupName());
                            message.append("\r\n");
                        }
                        break;
                    case IM_GROUP_LEAVE:
                        if (!TextUtils.isEmpty(m.getGroupId())) {
                            message.append("Event: Group Chat\r\n");
                            message.append("X-GroupID: ");
                            message.append(m.getGroupId());
                            message.append("\r\n");
                        }
                        message.append("Expires: 0\r\n");
                        break;
                    case IM_GROUP_UPDATE_ADD:
                    case IM_GROUP_UPDATE_ADMIN:
                        if (!TextUtils.isEmpty(m.getGroupId())) {
                            message.append("Event: Group Chat\r\n");
                            message.append("X-GroupID: ");
                            message.append(m.getGroupId());
                            message.append("\r\n");
                        }
                        if (m.getMsgType() == MessageType.IM_GROUP_UPDATE_SEND) {
                            message.append(msgStatus == MessageStatus.IM_GROUP_UPDATE_ADMIN ? "X-Member-Status: 2\r\n" : "X-Member-Status: 1\r\n");
                        }
                        break;
                    case IM_GROUP_UPDATE_REMOVE:
                        if (!TextUtils.isEmpty(m.getGroupId())) {
                            message.append("Event: Group Chat\r\n");
                            message.append("X-GroupID: ");
                            message.append(m.getGroupId());
                            message.append("\r\n");
                        }
                        if (m.getMsgType() == MessageType.IM_GROUP_UPDATE_SEND) {
                            message.append("X-Member-Status: 0\r\n");
                        }
                        break;
                    case IM_GROUP_UPDATE_SUBJECT_CHANGE:
                        if (!TextUtils.isEmpty(m.getGroupId())) {
                            message.append("Event: Group Chat\r\n");
                            message.append("X-GroupID: ");
                            message.append(m.getGroupId());
                            message.append("\r\n");

                            if (m.getMsgType() == MessageType.IM_GROUP_UPDATE_SEND) {
                                message.append("Subject: \"");
                                message.append(m.getGroupName());
                                message.append("\"\r\n");
                            }
                        }
                        break;
                    case IM_SEND_SEEN:
                    case IM_TYPING:
                        message.append("Event: IM\r\n");
                        message.append(msgStatus == MessageStatus.IM_TYPING ? "X-Status: typing\r\n" : "X-Status: read\r\n");
                        if (m.getGroupId() != null && !TextUtils.isEmpty(m.getGroupId())) {
                            message.append("X-GroupID: ").append(m.getGroupId()).append("\r\n");
                        }
                        break;
                    default:
                        break;
                }
            }

            // Only the four text-carrying types have a body. Everything else closes the header
            // block with a zero Content-Length and the blank line.
            if (m.getMsgType() != MessageType.IM_SEND
                    && m.getMsgType() != MessageType.IM_SEND_IN_FUTURE
                    && m.getMsgType() != MessageType.IM_EDIT
                    && m.getMsgType() != MessageType.IM_FUTURE_EDIT) {
                // Content-Length
                message.append("Content-Length: 0\r\n\r\n");
            } else {
                // MessageContent
                message.append("Content-Type: text/plain\r\n");
                // Parts of a split message carry "n/total", for example "2/3", which
                // processIncoming parses to store the part.
                if (m.isMultiPart()) {
                    message.append("X-iTelMultiPartIM: ").append(m.getMultiPartNumber()).append("\r\n");
                }
                // The original-IM header appears only for encrypted messages whose second
                // ciphertext was built.
                if (m.getE2E() == 1 && orgContent != null && !orgContent.isEmpty()) {
                    message.append("X-iTelOrgIM: ").append(orgContent).append("\r\n");
                }

                // A type whose content stayed null still sends a valid empty body. Content-Length
                // counts the bytes of the body as sent, possibly encrypted. processIncoming reads
                // exactly that many bytes after this header, so it must stay the last header
                // before the blank line.
                byte[] msg = (content == null) ? new byte[0] : content.getBytes();
                message.append("Content-Length: ");
                message.append(msg.length);
                message.append("\r\n\r\n");

                message.append(msg);
                message.append("\r\n");
            }

            // Packets are written only while SIPProvider.published. lastSentTime moves only on an
            // actual write, so unsent entries stay due for the sender.
            if (SIPProvider.published) {
                this.sipProvider.sendPacket(message);
                m.lastSentTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Cuts a payload into parts of at most 500 bytes, or 200 when e2eFlag is 1, and returns at
     * least one part even for empty input. A non-final part is trimmed from its end until it
     * decodes as strict UTF-8, so no multi-byte character is split, and the next part starts right
     * after the kept bytes. For example, 1200 ASCII bytes give parts of 500, 500 and 200. If byte
     * 499 starts a two-byte character, the first part keeps 499 bytes and that character opens
     * part two.
     */
    public static List<ByteArray> splitMessage(ByteArray message, int e2eFlag) {
        int mtu = 500;
        if (e2eFlag == 1) {
            mtu = 200;
        }
        byte[] payLoadBytes = message.getBytes();

        List<ByteArray> parts = new ArrayList<ByteArray>();
        int offset = 0;

        boolean fileDivider = false;
        boolean last;

        do {
            // do splitting here
            int to;
            // Because the test is >=, a payload of exactly mtu bytes becomes a single final part.
            // The final part is never trimmed.
            if (offset + mtu >= payLoadBytes.length) {
                to = payLoadBytes.length - offset;
                last = true;
            } else {
                to = mtu;
                last = false;
            }
            ByteArray data = new ByteArray(payLoadBytes, offset, to);
            String dataStr = data.toString();
            // A file announcement is recognised only at the start of the first part. The flag
            // decides whether the "p_file" prefix is added at the end.
            if (offset == 0 && dataStr.startsWith("sendFILE:{{{")) {
                fileDivider = true;
            }

            CharsetDecoder d = Charset.forName("UTF-8").newDecoder();
            d.onMalformedInput(CodingErrorAction.REPORT);
            d.onUnmappableCharacter(CodingErrorAction.REPORT);
            // Trimming runs only for non-final parts longer than 25 characters; shorter ones are
            // added as they are.
            if (!last && dataStr.length() > 25) {
                // drop trailing bytes until the part decodes as whole UTF-8 characters
                ByteArray subData = new ByteArray(data);
                int retryCount = 20;
                CharBuffer cb = null;
                boolean success = false;
                // Up to 21 decodes are tried (retryCount from 20 down to 0), and each failure
                // drops one trailing byte. A character cut after two of its three bytes needs two
                // drops. If every attempt fails, cb stays null and the untrimmed part is used as
                // text.
                while (!success && retryCount >= 0) {
                    try {
                        cb = d.decode(ByteBuffer.wrap(subData.getBytes()));
                        success = true;
                    } catch (Exception e) {
                        retryCount--;
                        subData.length = subData.length - 1;
                    }
                }
                String dataStr2;
                if (cb == null) {
                    dataStr2 = data.toString();
                } else {
                    dataStr2 = cb.toString();
                }

                parts.add(new ByteArray(dataStr2));
                // The offset advances by the byte count of the kept text re-encoded. Android's
                // default charset is UTF-8, so this equals the number of bytes kept, and the
                // dropped bytes begin the next part.
                offset = offset + dataStr2.getBytes().length;
                Timber.i("Part: " + parts.size() + " message: " + dataStr2);
            } else {
                parts.add(data);
                offset = offset + data.length;
                Timber.i("Part: " + parts.size() + " message: " + dataStr);
            }
        } while (!last);

        // A file announcement that split into exactly two parts gets "p_file" in front of its
        // second part. processIncoming removes that prefix from received text longer than six
        // characters. Splits into more parts are left unchanged.
        if (fileDivider && parts.size() == 2) {
            String addstr = "p_file" + parts.get(1).toString();
            parts.remove(1);
            parts.add(new ByteArray(addstr));
        }

        return parts;
    }

    /**
     * Replaces the shared map with every SDK queue entry, keyed by call id; a later row with the
     * same call id wins. It then reads the multi-part store from its private file. A missing or
     * unreadable file (any IOException) is logged, and the defaults at the end apply. Any other
     * failure, such as an unknown serialized class, returns before those defaults and leaves
     * multiPartMessages as it was.
     */
    public void loadMessages() {
        List<SDKMessageEntry> queueItems = SDKDatabase.getInstance().getSecondDao().getAll();
        ConcurrentHashMap<String, Message> m = new ConcurrentHashMap<>();

        for (SDKMessageEntry e : queueItems) {
            m.put(e.getCallID(), e.toMessage());
        }
        messages = m;
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput("MULTIPART_MESSAGE_MAP.txt"))) {
            multiPartMessages = (MultiPartMessages) in.readObject();
        } catch (IOException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
            return;
        }
        if (messages == null) {
            messages = new ConcurrentHashMap<String, Message>();
        }
        if (multiPartMessages == null) {
            multiPartMessages = new MultiPartMessages();
        }
    }

    /**
     * Merges a parsed packet into the queue by call id, or creates a new entry. For an existing
     * entry it overwrites the addressing, tags, branch, timestamps, multicast and broadcast id.
     * Content, quote ids, MIME type, originator and group id change only when the new value is
     * non-empty. msgType, msgStatus, the sequence number, the group name and the members are kept,
     * which is how processIncoming's answer handling still sees the status of the request being
     * answered. Both paths reset retransmissionCount to 0. msgContent, orgmessage and groupID must
     * be non-null, and so must groupName for a new entry.
     */
    public final Message buildMessage(String from_user, String to_user, String from_tag, String to_tag, String branch, String callID, ByteArray msgContent, long timestamp, int sequenceNumber, MessageType messageType, MessageStatus messageStatus, String groupID, String groupName, String groupMembers, String groupType, int editCount, int e2e, boolean isDecrypted, String ocid, ByteArray orgmessage, String from, String qcid, String qmimetype, long burnAfter, short originaltimestampflag, short multicast, long broadcastID, long oldTimeStamp) {
        Message messageObj;

        if (messages.containsKey(callID)) {
            messageObj = messages.get(callID);

            messageObj.setUser(to_user);
            messageObj.setFromUser(from_user);
            messageObj.setToTag(to_tag);
            messageObj.setFromTag(from_tag);
            messageObj.setBranch(branch);
            // The e2e flag only ever rises. Stored 1 with incoming 0 stays 1, and stored 0 with
            // incoming 1 becomes 1.
            if (e2e >= messageObj.getE2E()) {
                messageObj.setE2E(e2e);
            }
            if (!TextUtils.isEmpty(qcid)) {
                messageObj.setQcid(qcid);
            }
            if (orgmessage.length > 0) {
                messageObj.setOrgmessage(orgmessage);
            }
            if (!TextUtils.isEmpty(ocid)) {
                messageObj.setOcid(ocid);
            }
            if (!TextUtils.isEmpty(from)) {
                messageObj.setMsgOriginator(from);
            }
            if (!TextUtils.isEmpty(qmimetype)) {
                messageObj.setqMIMEType(qmimetype);
            }
            if (groupID.length() != 0) {
                messageObj.setGroupId(groupID);
            }
            // Empty content, as in a 200 or an ACK, keeps the stored text and its decrypted flag.
            if (msgContent.length > 0) {
                messageObj.setMsgContent(msgContent);
                messageObj.isDecrypted = isDecrypted;
            }
            if (editCount != 0) {
                messageObj.setEditCount(editCount);

                messageObj.setUser(to_user);
                messageObj.setFromUser(from_user);
            }
            if (messageType == MessageType.IM_SEEN_RECV) {
                messageObj.setUser(to_user);
                messageObj.setFromUser(from_user);
            }
            if (burnAfter > 0) {
                messageObj.setBurnTimerMillis(burnAfter);
            }
            messageObj.setTimeStamp(timestamp);
            messageObj.setOldTimeStamp(oldTimeStamp);
            messageObj.setMulticast(multicast);
            messageObj.setBroadCastID(broadcastID);
            messageObj.retransmissionCount = 0;
        } else {
            // A new entry takes every value given, except that the status is set only when it is
            // non-null. sequenceNumber is whatever the caller passed; processIncoming fills it
            // with its length argument.
            messageObj = new Message();

            messageObj.setCallID(callID);
            messageObj.setFromUser(from_user);
            messageObj.setFromTag(from_tag);
            messageObj.setMsgContent(msgContent);
            messageObj.setSequenceNumber(sequenceNumber);
            messageObj.setTimeStamp(timestamp);
            messageObj.setOldTimeStamp(oldTimeStamp);
            messageObj.setToTag(to_tag);
            messageObj.setMsgType(messageType);
            messageObj.setBranch(branch);
            messageObj.setUser(to_user);
            messageObj.setGroupType(groupType);
            messageObj.setEditCount(editCount);
            messageObj.setE2E(e2e);
            messageObj.isDecrypted = isDecrypted;
            messageObj.setBurnTimerMillis(burnAfter);

            if (!TextUtils.isEmpty(qcid)) {
                messageObj.setQcid(qcid);
            }
            if (orgmessage.length > 0) {
                messageObj.setOrgmessage(orgmessage);
            }
            if (!TextUtils.isEmpty(ocid)) {
                messageObj.setOcid(ocid);
            }
            if (!TextUtils.isEmpty(from)) {
                messageObj.setMsgOriginator(from);
            }
            if (!TextUtils.isEmpty(qmimetype)) {
                messageObj.setqMIMEType(qmimetype);
            }
            messageObj.setSendOriginalTimestampFlag(originaltimestampflag);
            if (groupID.length() != 0) {
                messageObj.setGroupId(groupID);
            }
            if (groupName.length() != 0) {
                messageObj.setGroupName(groupName);
            }
            messageObj.setGroupMembers(groupMembers);

            if (messageStatus != null) {
                messageObj.setMsgStatus(messageStatus);
            }
            messageObj.setMulticast(multicast);
            messageObj.setBroadCastID(broadcastID);
            messageObj.retransmissionCount = 0;
        }

        return messageObj;
    }

    /**
     * Tells every listener that the key state of a user or group changed. processIncoming passes
     * false when a decrypted one-to-one sender has no known keys, and true after requesting a
     * missing group key.
     */
    public final void notifyStatusChanged(String uid, boolean status) {
        for (DeviceRegistry deviceRegistry : sipProvider.listeners) {
            deviceRegistry.onKeyStatusChanged(uid, status);
        }
    }

    /**
     * Rebuilds an edited text as IM_EDIT parts in the caller's list, which is cleared first and
     * then returned. With several parts, the call id first goes through k_2.b(callId, -2, 0) and
     * then gets a two-digit index from 00; index 10 and up is appended without padding.
     * multiPartNumber counts from 1, so index 00 is "1/3". Each part gets the next sequence
     * number, a new To tag and branch, an OCID equal to its own call id, and the sender as
     * originator when none is given.
     */
    public List<Message> createMessages(List<ByteArray> dataList, List<Message> listMmessage, String user, String callId, long timestamp, int editCount, boolean isGroup, int e2eFlag, int confideChatFlag, ByteArray orgMessage, String msgOriginator, String qcid, String qcid2, String file, long burnAfter, short multicast) {
        listMmessage.clear();

        if (dataList.size() > 1) callId = k_2.b(callId, -2, 0);
        int partNo = 0;
        for (ByteArray data : dataList) {

            Message smsMessage = new Message();
            if (dataList.size() > 1) {
                if (partNo <= 9)
                    smsMessage.setCallID(callId + "0" + partNo);
                else
                    smsMessage.setCallID(callId + partNo);
            } else {
                smsMessage.setCallID(callId);
            }

            Timber.w("liszr sz : " + listMmessage.size() + smsMessage.getCallID() + " " + data.toString());
            smsMessage.setFromUser(this.sipProvider.getUserName());

            String callID = smsMessage.getCallID();

            // A from tag already stored for this part's call id is reused, so the edit keeps it.
            // Only when none is stored is a2_2.d called with the message instead.
            String existing_from_tag = SDKDatabase.getInstance().getThirdDao().getFromTagByCallerId(callID);

            if (TextUtils.isEmpty(existing_from_tag)) {
                a2_2.d(smsMessage, new StringBuilder(), "", 1);
            } else {
                smsMessage.setFromTag(existing_from_tag);
            }

            smsMessage.setMsgContent(data);
            smsMessage.setMsgStatus(MessageStatus.IM_SEND_TRYING);
            smsMessage.setMsgType(MessageType.IM_EDIT);
            smsMessage.setSequenceNumber(++sequenceNumber);
            smsMessage.setTimeStamp(timestamp);
            smsMessage.setEditCount(editCount);
            smsMessage.setE2E(e2eFlag);
            smsMessage.setIsConfideChat(confideChatFlag);
            smsMessage.setToTag(this.sipProvider.newTag());
            smsMessage.setUser(user);
            smsMessage.setFilePath(file);
            smsMessage.setBurnTimerMillis(burnAfter);
            smsMessage.setOcid(smsMessage.getCallID());

            if (isGroup) {
                smsMessage.setGroupId(user);
            }
            if (!TextUtils.isEmpty(msgOriginator)) {
                smsMessage.setMsgOriginator(msgOriginator);
            } else {
                smsMessage.setMsgOriginator(smsMessage.getFromUser());
            }

            if (orgMessage != null && orgMessage.length > 0) {
                smsMessage.setOrgmessage(orgMessage);
            }
            if (!TextUtils.isEmpty(qcid)) {
                smsMessage.setQcid(qcid);
            }
            if (!TextUtils.isEmpty(qcid2)) {
                smsMessage.setQcid(qcid2);
            }
            smsMessage.setMulticast(multicast);

            // Parts whose text contains the zipped plain-text marker are flagged as
            // multipart-long.
            if (data.toString().contains("{{text/plain}},zipped{{true}}")) {
                smsMessage.setMultipartLong(true);
            }
            ByteArray tmp = new ByteArray();
            tmp.append("z-andrd-21584");
            this.sipProvider.appendRandom(tmp);
            smsMessage.setBranch(tmp.toString());
            if (dataList.size() > 1) {
                smsMessage.multiPart = true;
                partNo++;
                smsMessage.multiPartNumber = partNo + "/" + dataList.size();
            }

            listMmessage.add(smsMessage);
        }
        return listMmessage;
    }

    /**
     * The received message as the multi-part store keeps it (fields named as
     * ZenraTixResponseHandler.toMessageRecord fills them): messageId is the message's call id,
     * callId the push id, from the sender (empty in a group), to the group, statusCode the part
     * number, partIndex the part count, sent = acknowledged, editCount = decrypted, text the
     * content.
     */
    public MessageRecord toPushPayload(Message m, String callId) {
        MessageRecord temp = new MessageRecord();

        temp.messageId = m.getCallID();
        temp.callId = callId;
        if (TextUtils.isEmpty(m.getGroupId())) {
            temp.from = m.getFromUser();
            temp.to = "";
        } else {
            temp.from = "";
            temp.to = m.getGroupId();
        }
        if (m.isMultiPart()) {
            // multiPartNumber must be "n/total" here; "2/5" gives statusCode 2 and partIndex 5. A
            // single-part message is stored as 1 of 1.
            temp.statusCode = Integer.parseInt(m.multiPartNumber.split("/")[0]);
            temp.partIndex = Integer.parseInt(m.multiPartNumber.split("/")[1]);
        } else {
            temp.statusCode = 1;
            temp.partIndex = 1;
        }
        // sent and editCount are fixed at 1, so the record always reads as acknowledged and
        // decrypted, whatever the message held.
        temp.sent = 1;
        temp.editCount = 1;
        temp.timeStamp = m.getTimeStamp();
        temp.text = m.getMsgContent().toString();

        return temp;
    }

    /**
     * Records the conversation's latest activity through HistoryUtils, using the message's user,
     * group and time, then tells each listener. callID is forwarded as given.
     */
    public final void notifySent(Message msg, String callID) {
        HistoryUtils.updateLastRegistration(msg.user, msg.groupId, msg.timeStamp);
        for (DeviceRegistry deviceRegistry : sipProvider.listeners) {
            deviceRegistry.onMessageSent(callID, msg);
        }
    }

    public final void notifyDelivered(String messageID, Message msg) {
        HistoryUtils.updateLastRegistration(msg.user, msg.groupId, msg.timeStamp);
        for (DeviceRegistry deviceRegistry : sipProvider.listeners) {
            deviceRegistry.onMessageDelivered(messageID, msg);
        }
    }

    /**
     * Each notify method walks sipProvider.listeners in order. An exception from one listener
     * stops the rest and reaches the caller.
     */
    public final void notifyGroupLeft(Message message) {
        for (DeviceRegistry listeners : sipProvider.listeners) {
            listeners.onGroupLeft(message);
        }
    }

    public final void notifyGroupMemberAdded(Message message) {
        for (DeviceRegistry listeners : this.sipProvider.listeners) {
            listeners.onGroupMemberAdded(message);
        }
    }

    public void notifyGroupMemberRemoved(Message message) {
        for (DeviceRegistry listeners : this.sipProvider.listeners) {
            listeners.onGroupMemberRemoved(message);
        }
    }

    public final void notifyGroupAdminChanged(Message message) {
        for (DeviceRegistry listeners : this.sipProvider.listeners) {
            listeners.onGroupAdminChanged(message);
        }
    }

    public final void notifyGroupSubjectChanged(Message message) {
        for (DeviceRegistry listeners : this.sipProvider.listeners) {
            listeners.onGroupSubjectChanged(message);
        }
    }

    /**
     * Wraps this handler and the message in a q_2 task and hands it to l_2.h. The sender calls
     * this for every due entry, and processIncoming calls it after updating an entry.
     */
    public void postMessage(Message message) {
        l_2.h(new q_2(this, message, 7));
    }

    /**
     * Handles one received packet of the given type and status. Header values are found by text
     * search in payload, an encrypted body is decrypted, and the result is merged through
     * buildMessage. The branch for the type then updates state, notifies listeners and saves the
     * entry. Early returns for stale answers, unknown 100 Trying, missing group keys and ACKs for
     * unknown call ids skip the final wakeSender. QueueWorkerThread calls it one packet at a time.
     */
    public final void processIncoming(ByteArray payload, int length, MessageType currentMessageType, MessageStatus messageStatus) {
        ByteArray temp = new ByteArray();
        ByteArray line = new ByteArray(1400);
        ByteArray line2 = new ByteArray(2000);
        long messageStartTime = System.currentTimeMillis();
        ByteArray msgContent = new ByteArray(1024);
        AtomicBoolean isdecrypted = new AtomicBoolean(true);
        ByteArray msgOriginator = new ByteArray(1024);

        String qcid = "";
        String from = "";
        String from_user_recv = "";
        int e2e = 0;
        String qmimetype = "";
        long seenTime = 0;
        long deliveryTime = 0;
        String Ocid = "";
        short sendOriginalTimestampFlag = 0;
        short multicast = 0;

        line.reset();
        line2.reset();
        // Each header value is read into a reused buffer with a length cap, for example 150
        // characters for Call-ID. The buffers are reset before every read so no earlier value
        // remains.
        payload.getStrValueUptoSlashR("Call-ID: ", line, 150);
        String callID = line.toString();

        line.reset();
        line2.reset();
        payload.getStrValueUptoSlashR("From:", line, 500);
        // The from tag is searched inside the From line only, capped at 74 characters, so a tag
        // elsewhere in the packet is not picked up.
        line.getStrValueUptoSlashR("tag=", line2, 74);
        String from_tag = line2.toString();

        line.reset();
        line2.reset();
        payload.getStrValueUptoSlashR("To:", line, 500);
        line.getStrValueUptoSlashR("tag=", line2, 74);
        // A packet without a To tag gets a new one: "555" followed by two random parts from
        // sipProvider. Each such packet therefore produces a different tag.
        if (line2.isEmpty()) {
            // no tag: use a preset value
            line2.append("555");
            this.sipProvider.appendRandom(line2);
            this.sipProvider.appendRandom(line2);
        }
        String to_tag = line2.toString();

        line.reset();
        // The branch comes from the first "branch=" anywhere in the packet, which in packets built
        // by retransmit is the Via line.
        payload.getStrValueUptoSlashR("branch=", line, 99);
        String branch = line.toString();

        line.reset();
        line2.reset();
        payload.getStrValueUptoSlashR("To: <sip:", line, 150);
        // Only the user part before '@' is kept for both addresses. _to and _from go to
        // buildMessage as to_user and from_user.
        line2.append(line, line.iTelStrstr("@"));
        String _to = line2.toString();

        line.reset();
        line2.reset();
        payload.getStrValueUptoSlashR("From: <sip:", line, 150);
        line2.append(line, line.iTelStrstr("@"));
        String _from = line2.toString();

        line.reset();
        // The leading newline makes this match only a header that starts with "Timestamp: ". It
        // skips the send-time and old-time headers, whose names also end in "Timestamp: ". A
        // missing or non-numeric value becomes the current time.
        payload.getStrValueUptoSlashR("\nTimestamp: ", line, 150);
        long timestamp;
        if (!line.isEmpty()) {
            try {
                timestamp = Long.parseLong(line.toString().trim());
            } catch (NumberFormatException e) {
                timestamp = System.currentTimeMillis();
            }
        } else {
            timestamp = System.currentTimeMillis();
        }

        line.reset();
        // The old timestamp, sent only with future edits, defaults to 0.
        payload.getStrValueUptoSlashR("X-iTelOldTimestamp: ", line, 150);
        long oldTimeStamp;
        if (!line.isEmpty()) {
            try {
                oldTimeStamp = Long.parseLong(line.toString().trim());
            } catch (NumberFormatException e) {
                oldTimeStamp = 0;
            }
        } else {
            oldTimeStamp = 0;
        }

        line.reset();
        // The info header is read once, up to 1000 characters, and the remaining fields are parsed
        // only when it is present. FORGT, multicast, delivered, seen and user are searched inside
        // that header; OCID, QCID, MIMEtype, msgoriginator and msglen are searched in the whole
        // payload. Each value ends at the first space or ';' (for most also CR or LF). For
        // example, "e2e=1;OCID=abc12;QCID=x" yields OCID "abc12".
        payload.getStrValueUptoSlashR("X-iTelInfo: ", line, 1000);

        if (line.length > 0) {
            temp.reset();
            // Any "e2e=1" substring in the header turns on decryption below; other values leave
            // e2e at 0.
            if (line.iTelStrstr("e2e=1") >= 0) {
                e2e = 1;
            }
            temp.reset();
            if (line.getStrValueUptoSlashR("FORGT=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    sendOriginalTimestampFlag = Short.parseShort(temp.toString().trim());
                    Timber.d("sendOriginalTimestampFlag : " + "Short.parseShort(temp.toString().trim(): " + sendOriginalTimestampFlag);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (line.getStrValueUptoSlashR("multicast=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    multicast = Short.parseShort(temp.toString().trim());
                    Timber.d("multicast : " + "Short.parseShort(temp.toString().trim(): " + multicast);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            // delivered and seen are parsed as longs. A missing or bad value stays 0, and the 200
            // and seen branches then skip their time callbacks.
            if (line.getStrValueUptoSlashR("delivered=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    deliveryTime = Long.parseLong(temp.toString().trim());
                    Timber.w("deliveryTime: " + deliveryTime + " callID: " + callID + " Type: " + currentMessageType);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (line.getStrValueUptoSlashR("seen=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    seenTime = Long.parseLong(temp.toString().trim());
                    Timber.w("seenTime: " + seenTime + " callID: " + callID + " Type: " + currentMessageType);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (line.getStrValueUptoSlashR("user=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    from_user_recv = temp.toString().trim();
                    Timber.w("callID: " + callID + " from: " + from_user_recv);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (payload.getStrValueUptoSlashR("OCID=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    Ocid = temp.toString().trim();
                    Timber.w("callID: " + callID + " OCID: " + Ocid);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (payload.getStrValueUptoSlashR("QCID=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    qcid = temp.toString().trim();
                    Timber.w("callID: " + callID + " QCID: " + qcid);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (payload.getStrValueUptoSlashR("MIMEtype=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    qmimetype = temp.toString().trim();
                    Timber.w("callID: " + callID + " MIMEtype: " + qmimetype);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            if (payload.getStrValueUptoSlashR("msgoriginator=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                try {
                    from = temp.toString().trim();
                    Timber.w("callID: " + callID + " msgoriginator: " + from);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }

            temp.reset();
            // msglen gives the length of the raw original message that follows "orgmessage=", an
            // 11-character marker. For example, with the marker at position 300 and msglen=40,
            // bytes 311 to 350 are copied, but only if they lie inside payload. The 1024-byte
            // buffer is replaced by a larger one when msglen exceeds it. A zero, missing or bad
            // length leaves msgOriginator empty.
            if (payload.getStrValueUptoSlashR("msglen=", temp, 1000)) {
                for (int i = 0; i < temp.length; i++) {
                    if (temp.getCharacterAt(i) == ' ' || temp.getCharacterAt(i) == ';' || temp.getCharacterAt(i) == '\r' || temp.getCharacterAt(i) == '\n') {
                        temp.length = i;
                        break;
                    }
                }
                int msgLen = 0;
                try {
                    msgLen = Integer.parseInt(temp.toString().trim());
                    Timber.w("seenTime: " + seenTime + " callID: " + callID + " Type: " + currentMessageType);
                } catch (Exception e) {
                    Timber.e(e);
                }

                if (msgLen > 0) {
                    int orgPos = payload.iTelStrstr("orgmessage=");
                    if (orgPos >= 0) {
                        int start = orgPos + 11;
                        if (start <= payload.length && msgLen <= payload.length - start) {
                            if (msgLen > msgOriginator.arr.length) {
                                msgOriginator = new ByteArray(msgLen);
                            }
                            System.arraycopy(payload.arr, payload.offset + start, msgOriginator.arr, 0, msgLen);
                            msgOriginator.offset = 0;
                            msgOriginator.length = msgLen;
                        }
                    }
                }
            }
        }

        line.reset();
        payload.getStrValueUptoSlashR("X-GroupID: ", line, 150);
        String groupId = line.toString();

        line.reset();
        payload.getStrValueUptoSlashR("Content-Length: ", line, 150);
        String contentLengthStr = line.toString();

        Timber.i("Content Length: " + contentLengthStr);

        line2.reset();
        // The body is read from a copy, so moving forward past the headers leaves payload
        // untouched for the header searches that follow.
        line2.copy(payload);

        try {
            int contentLength = Integer.parseInt(contentLengthStr.trim());
            msgContent.reset();
            if (contentLength > 0) {
                // The body is taken to start 16 + digits + 4 characters after the Content-Length
                // header: the header name, its value and "\r\n\r\n". This works because retransmit
                // writes Content-Length as the last header. For example, "Content-Length: 12" puts
                // the body 22 characters after the header's start, and 12 bytes are taken.
                line2.forward(line2.iTelStrstr("Content-Length: ") + 16 + contentLengthStr.length() + 4);
                line.reset();
                msgContent.append(line2, contentLength);

                Timber.i("Message Content: msgContent: " + msgContent);
            }
        } catch (Exception e) {
            // When Content-Length does not parse, the body falls back to whatever
            // getStrValueUptoSlashR returns after the first blank line, capped at 1000 characters.
            line2.reset();
            payload.getStrValueUptoSlashR("\r\n\r\n", line2, 1000);
            msgContent.append(line2);

            Timber.w("Message Content2: msgContent: " + msgContent);
        }

        line.reset();
        payload.getStrValueUptoSlashR("Subject: ", line, 500);
        // a subject change carries the name in quotes (as it is sent above), a creation without
        String groupName = line.toString().replaceAll("^\"(.*)\"$", "$1");

        line.reset();
        payload.getStrValueUptoSlashR("X-Members: ", line, 1000);
        String groupMembers = line.toString();

        line.reset();
        payload.getStrValueUptoSlashR("X-iTelGroupType: ", line, 1000);
        String groupType = line.toString();

        line.reset();
        // An edit-count header that parses sets hasEditCount. A missing or bad one counts as 0
        // with hasEditCount false. The value -1 marks a deletion in the receive branch.
        payload.getStrValueUptoSlashR("X-iTelEditCount: ", line, 1000);

        boolean hasEditCount;
        int editCount;
        try {
            if (line.getLength() > 0) {
                editCount = Integer.parseInt(line.toString().trim());
                hasEditCount = true;
            } else {
                hasEditCount = false;
                editCount = 0;
            }
        } catch (Exception e) {
            Timber.e(e);
            editCount = 0;
            hasEditCount = false;
        }

        line.reset();
        long burnAfter;
        // A missing burn header, or a bad value, gives -1. The broadcast id below defaults the
        // same way.
        if (payload.getStrValueUptoSlashR("X-iTelBurnAfter: ", line, 150)) {
            try {
                burnAfter = Long.parseLong(line.toString().trim());
            } catch (Exception e) {
                Timber.e(e);
                burnAfter = -1;
            }
        } else {
            burnAfter = -1;
        }

        line.reset();
        payload.getStrValueUptoSlashR("X-iTelBroadCastID: ", line, 1000);
        long broadCastID = -1;
        try {
            if (line.getLength() > 0) {
                broadCastID = Long.parseLong(line.toString().trim());
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // Decryption runs only for e2e packets with a body. One-to-one bodies use this device's
        // own private key and salt from ThreadRegistry; without them the ciphertext is kept and
        // marked undecrypted. After decrypting, a sender other than this user whose public key or
        // seed is unknown is reported to listeners as keyless.
        if (e2e == 1 && !msgContent.isEmpty()) {
            if (TextUtils.isEmpty(groupId)) {
                if (!TextUtils.isEmpty(ThreadRegistry.privateKey)
                        && !TextUtils.isEmpty(ThreadRegistry.salt)) {
                    // do decryption
                    byte[] data = msgContent.getBytes();
                    msgContent.reset();
                    msgContent.append(End2EndEncryption.decrypt(data, ThreadRegistry.privateKey, ThreadRegistry.salt));

                    if (!_from.equals(sipProvider.getUserName())) {
                        KeyPairHolder fetchedNow = SIPProvider.getDialer()
                                .getConnection().getUserKeys(_from);
                        if (fetchedNow.publicKey == null || fetchedNow.seed == null) {
                            notifyStatusChanged(_from, false);
                        }
                    }
                } else {
                    isdecrypted.set(false);
                }
            } else {
                // A group body needs the group's private key and seed, and without them the packet
                // is dropped here. If the group is unknown, it is created locally and its info
                // requested. With e2e support a key request goes out and listeners hear of it. No
                // entry is stored, no answer is queued and the sender is not woken.
                KeyPairHolder finalkeyHolder = SIPProvider.getDialer()
                        .getConnection().getGroupKeys(groupId);
                if (TextUtils.isEmpty(finalkeyHolder.privateKey) || TextUtils.isEmpty(finalkeyHolder.seed)) {
                    isdecrypted.set(false);
                    if (!SIPProvider.getDialer().getConnection().groupExists(groupId)) {
                        SIPProvider.getDialer().getConnection()
                                .createGroup(callID, groupId, groupName, groupMembers, "", 0, groupType, e2e);
                        sipProvider.requestGroupInfo(groupId, e2e);
                    }
                    if (SIPProvider.getSettings().e2eSupport == 1) {
                        ConfideKeyStore.requestKey(groupId);
                        notifyStatusChanged(groupId, true);
                    }
                    return;
                }
                byte[] data = msgContent.getBytes();
                msgContent.reset();
                msgContent.append(End2EndEncryption.decrypt(data, finalkeyHolder.privateKey, finalkeyHolder.seed));
            }
        }

        Message existing = messages.get(callID);
        // An answer (its CSeq) to what this call-id sent before the queued request, an edit or a
        // delete that took the message's place, is not that request's answer
        line.reset();
        // The CSeq value must begin with the stored number followed by a space. A stored 12
        // rejects "123 MESSAGE" but accepts "12 MESSAGE". An answer without a CSeq header is not
        // filtered.
        if (existing != null && (currentMessageType == MessageType.IM_200_OK_RECV || currentMessageType == MessageType.IM_100_TRYING
                || currentMessageType == MessageType.IM_404_NOT_FOUND) && payload.getStrValueUptoSlashR("CSeq: ", line, 150)
                && !line.toString().startsWith(existing.getSequenceNumber() + " ")) {
            return;
        }
        boolean alreadyPresent;
        if (messages.get(callID) != null) {
            Timber.e("Message Parsing time 3rd: "
                    + (System.currentTimeMillis() - messageStartTime)
                    + " MESSAGE Type: " + currentMessageType);
            // Computed before buildMessage overwrites the edit count. A known call id counts as
            // already present unless the packet carries a different edit count: stored 2 with
            // header 3 is a new edit, while a packet with no header at all is a duplicate.
            alreadyPresent = !hasEditCount || editCount == existing.editCount;
        } else {
            alreadyPresent = false;
        }

        // length is passed where buildMessage expects a sequence number; it takes effect only for
        // new entries.
        Message m = buildMessage(_from, _to, from_tag, to_tag, branch, callID, msgContent, timestamp, length, currentMessageType, messageStatus, groupId, groupName, groupMembers, groupType, editCount, e2e, isdecrypted.get(), Ocid, msgOriginator, from, qcid, qmimetype, burnAfter, sendOriginalTimestampFlag, multicast, broadCastID, oldTimeStamp);

        Timber.e("Message Parsing time: "
                + (System.currentTimeMillis() - messageStartTime)
                + " MESSAGE Type: " + currentMessageType);

        switch (currentMessageType) {
            case IM_RECEIVE:
                // Delivery work runs once per call id and edit count. A duplicate skips straight
                // to the reply below, so the sender still answers it without listeners hearing it
                // twice. Any exception inside is logged and also ends up at the reply code.
                if (!alreadyPresent) {
                    try {
                        String msg = msgContent.toString();
                        // Strips the "p_file" marker that splitMessage adds to the second part of
                        // a two-part file message.
                        if (msg.startsWith("p_file") && msg.length() > 6) {
                            msgContent = new ByteArray(msg.substring(6));
                        }

                        String[] result = new String[]{callID};
                        MessageRecord tempRecord = new MessageRecord();
                        tempRecord.setCallId(result[0]);
                        tempRecord.setTimeStamp(timestamp);
                        tempRecord.setContent(msgContent.toString());
                        if (TextUtils.isEmpty(m.getGroupId())) {
                            tempRecord.setSender(m.getFromUser());
                        } else {
                            tempRecord.setGroupId(m.getGroupId());
                        }

                        // The multi-part header marks one part; "2/3" means part 2 of 3, and part
                        // 1 also records "1" as m's multi-part number. A value that does not split
                        // into two pieces counts as 0 of 0. A non-numeric piece throws into the
                        // catch.
                        if (payload.iTelStrstr("X-iTelMultiPartIM: ") != -1 && editCount != -1) {
                            temp.reset();
                            new ByteArray(payload).getStrValueUptoSlashR("X-iTelMultiPartIM: ", temp, 100);

                            int temptNo;
                            int temptotal;
                            String[] tempArray = temp.toString().split("/");
                            if (tempArray.length == 2) {
                                temptNo = Integer.parseInt(tempArray[0]);
                                temptotal = Integer.parseInt(tempArray[1]);
                                tempRecord.setPartNumber(temptNo);
                                if (temptNo == 1)
                                    m.setMultiPartNumber("" + temptNo);
                                tempRecord.setTotalParts(temptotal);
                            } else {
                                temptotal = 0;
                                temptNo = 0;
                            }
                            // result[0] is replaced by multiPartMessages.getCallId for this
                            // timestamp. That id, not the part's own, is what StoreMessageTask and
                            // notifyDelivered receive. m's content becomes what
                            // multiPartMessages.getMessage returns for the timestamp and edit
                            // count. fullMessageAvailable is 1 only when checkCompletion reports
                            // all temptotal parts.
                            result[0] = multiPartMessages.getCallId(result[0], timestamp);
                            l_2.h(new StoreMessageTask(this, timestamp, result, temptNo, msgContent, editCount, tempRecord, isdecrypted));
                            m.msgContent = multiPartMessages.getMessage(timestamp, editCount);

                            if (multiPartMessages.checkCompletion(timestamp, temptotal)) {
                                m.fullMessageAvailable = 1;
                            } else {
                                m.fullMessageAvailable = 0;
                            }
                            m.setMultiPart(true);
                        } else {
                            // General Messages
                            if (editCount != -1) {
                                // A single-part message is recorded as part 1 of 1, pushed under
                                // its own call id, unacknowledged and carrying its decryption
                                // state. A delete (edit count -1) instead hands the call id to an
                                // f2_2 task.
                                tempRecord.setPartNumber(1);
                                tempRecord.setTotalParts(1);
                                tempRecord.setPushId(result[0]);
                                tempRecord.setAcknowledged(0);
                                tempRecord.setDecrypted(isdecrypted.get() ? 1 : 0);
                            } else if (editCount == -1) {
                                //delete
                                l_2.h(new f2_2(callID, 9));
                            }
                        }

                        // The record is handed to TopUpSaver.saveTopUp inside an l_2.h task, and
                        // then listeners hear of delivery.
                        l_2.h(() -> TopUpSaver.saveTopUp(tempRecord));
                        notifyDelivered(result[0], m);
                        m.setMsgType(currentMessageType);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                // Every received message, new or duplicate, is put back as a pending IM_RECEIVE so
                // the sender posts it, and retransmit formats IM_RECEIVE as a 200 OK.
                // updateMessage stores it without waking, because wakeSender runs at the end.
                m.isSuccessful = false;
                m.setMsgType(currentMessageType);
                m.setMsgStatus(messageStatus);
                postMessage(m);
                updateMessage(m, false);

                // A delete is passed to the connection's deleteMessage with the sender, group and
                // call id after the reply has been queued.
                if (editCount == -1) {
                    Timber.i("Got message deleted " + m.msgContent + " caller id " + m.callID);
                    SIPProvider.getDialer().getConnection()
                            .deleteMessage(_from, groupId, callID);
                }
                Timber.i("got message" + m.msgContent + " caller id " + m.callID);
                break;

            // A 100 Trying matters only for a known entry that is still one of the four text
            // requests. It sets delivery to Pending. Turning the entry into IM_100_TRYING and
            // marking it successful then stops the sender and retransmit from sending it again.
            case IM_100_TRYING:
                if (!alreadyPresent) {
                    return;
                }
                if (m.msgType != MessageType.IM_SEND && m.msgType != MessageType.IM_EDIT
                        && m.msgType != MessageType.IM_SEND_IN_FUTURE && m.msgType != MessageType.IM_FUTURE_EDIT) {
                    Timber.v("messageType: " + m.msgType + " ignoring message");
                    return;
                }
                if (m.msgType != MessageType.IM_100_TRYING) {
                    Timber.v("IM_100_TRYING");
                    boolean isGroupChat = !TextUtils.isEmpty(m.getGroupId());
                    this.sipProvider.updateDeliveryStatus(m.callID, MessageDeliveryStatus.Pending, isGroupChat);
                }
                // send pending to the UI
                m.msgType = MessageType.IM_100_TRYING;
                m.isSuccessful = true;
                saveMessage(m);
                Timber.i("got " + currentMessageType + " for " + m.msgContent + " caller id " + m.callID);
                break;

            case IM_200_OK_RECV:
                // Delivery times are reported once per key of call id, reporting user (the info
                // header's user=, else _to), time and edit count. For example, call id "c1", user
                // "bob", time 5000 and edit count 0 give the key "c1bob50000", and a repeated 200
                // with the same values fires nothing.
                if (deliveryTime > 0) {
                    Timber.e("deliveryTime: " + deliveryTime + " callID: " + callID + " from: " + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv));
                    if (!deliveryTimeKeys.contains(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount)) {
                        for (DeviceRegistry listeners : sipProvider.getListeners()) {
                            listeners.onDeliveryTimeReceived(callID, ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv), deliveryTime);
                        }
                        deliveryTimeKeys.add(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount);
                    }
                }
                // Seen times are reported the same way, deduplicated through seenTimeKeys, but
                // listeners get the user= value or _from.
                if (seenTime > 0) {
                    Timber.e("seenTime: " + seenTime + " callID: " + callID + " from: " + ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv));
                    if (!seenTimeKeys.contains(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount)) {
                        for (DeviceRegistry listeners : sipProvider.getListeners()) {
                            listeners.onSeenTimeReceived(callID, ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv), seenTime);
                        }
                        seenTimeKeys.add(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount);
                    }
                }
                // Answers to group requests fire their listener callback only on the first 200.
                // isSuccessful, which buildMessage leaves untouched, guards every later copy. A
                // group create reports the new group as one this user belongs to.
                if (m.getMsgStatus() == MessageStatus.IM_GROUP_CREATE) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                        Message2.Builder myGroup2 = Message2.builder();
                        myGroup2.setCreator(m.getFromUser());
                        myGroup2.setCallId(m.getCallID());
                        myGroup2.setGroupId(m.getGroupId());
                        myGroup2.setGroupName(m.getGroupName());
                        myGroup2.setMembers(m.getGroupMembers());
                        myGroup2.setIsMember(true);
                        myGroup2.setGroupType(m.getGroupType());
                        myGroup2.setE2e(m.getE2E() == 1);
                        myGroup2.setTimeStamp(m.getTimeStamp());
                        Message2 msg3 = myGroup2.build();

                        for (DeviceRegistry listeners : this.sipProvider.getListeners()) {
                            listeners.onGroupCreated(msg3);
                        }
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    if (!m.isSuccessful) {
                        notifyGroupSubjectChanged(m);
                        m.isSuccessful = true;
                        // the details screens wait for the answer to their name change
                        EventBus.getInstance().dispatchEvent(DialerEvent.GroupUpdateData, new GroupUpdateResponseData(m.getGroupId(), true));
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    if (!m.isSuccessful) {
                        notifyGroupMemberAdded(m);
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE) {
                    if (!m.isSuccessful) {
                        notifyGroupMemberRemoved(m);
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADMIN) {
                    if (!m.isSuccessful) {
                        notifyGroupAdminChanged(m);
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_QUERY) {
                    // A group query answer builds the group for listeners. The creator comes from
                    // the X-GroupCreator header, whose name is 16 characters long, hence
                    // forward(16). is_creator compares the creator with this user name. The member
                    // list leaves out this account's own number and sets is_member_of when that
                    // number was present.
                    line.reset();
                    String creator = "";
                    boolean is_creator = false;

                    if (payload.getStrUptoSlashR("X-GroupCreator: ", line, 150)) {
                        line.forward(16);
                        creator = line.toString();
                        is_creator = creator.equals(this.sipProvider.getUserName());
                    }
                    boolean is_member_of = false;

                    String[] temps = groupMembers.split(";");
                    ArrayList<String> membersList = new ArrayList<>();

                    for (String temp2 : temps) {
                        if (!temp2.equals(SIPProvider.getDialer().getAccount().getProfile().getNumber())) {
                            membersList.add(temp2);
                        } else {
                            is_member_of = true;
                        }
                    }
                    Message2.Builder myGroup2 = Message2.builder();
                    myGroup2.setCallId(m.getCallID());
                    myGroup2.setGroupId(m.getGroupId());
                    myGroup2.setGroupName(groupName);
                    myGroup2.setMembers(com.google.common.math.e_2.i(";", membersList.toArray(new String[membersList.size()])));
                    myGroup2.setCreator(creator);
                    myGroup2.setIsCreator(is_creator);
                    myGroup2.setIsMember(is_member_of);
                    myGroup2.setGroupType(groupType);
                    myGroup2.setE2e(m.getE2E() == 1);
                    Message2 msg2 = myGroup2.build();

                    for (DeviceRegistry listeners : this.sipProvider.getListeners()) {
                        listeners.onGroupListReceived(msg2);
                    }
                    m.isSuccessful = true;
                } else if (m.getMsgStatus() == MessageStatus.IM_SEND_SEEN) {
                    // A 200 for a read notice tells listeners the message was seen, once per call
                    // id, edit count and _to. The entry then becomes an ACK-type entry marked
                    // successful, so it is not sent again.
                    line.reset();
                    String groupid = payload.getStrUptoSlashR("X-GroupID: ", line, 150) ? line.toString() : "";

                    Timber.v("Call ID: " + m.getCallID());
                    //Updating the seen notification
                    String callID2 = m.getCallID().trim();
                    if (!seenKeys.contains(callID2 + m.getEditCount() + _to)) {
                        for (DeviceRegistry listeners : sipProvider.getListeners()) {
                            listeners.onMessageSeen(groupid, callID2);
                        }
                        seenKeys.add(m.getCallID().trim() + m.getEditCount() + _to);
                    }

                    m.msgType = MessageType.IM_ACK_SEND;
                    m.isSuccessful = true;
                    saveMessage(m);
                } else {
                    // Any other 200 confirms a sent message. Delivery is set to Successful once
                    // per call id and group flag, unless the entry was already acknowledged. The
                    // entry is then turned into an ACK, posted once and marked successful so the
                    // sender stops repeating it.
                    if (m.msgType != MessageType.IM_ACK_SEND) {
                        Timber.v("IM_ACK_SEND");
                        if (!deliveryStatusKeys.contains(m.callID + (m.getGroupId().length() != 0) + MessageDeliveryStatus.Successful)) {
                            this.sipProvider.updateDeliveryStatus(m.callID, MessageDeliveryStatus.Successful, m.getGroupId().length() != 0);
                            deliveryStatusKeys.add(m.callID + (m.getGroupId().length() != 0) + MessageDeliveryStatus.Successful);
                        }
                    }
                    m.msgType = MessageType.IM_ACK_SEND;
                    postMessage(m);
                    m.isSuccessful = true;
                    updateMessage(m, false);
                    Timber.i("got " + currentMessageType + " for " + m.msgContent + " caller id " + m.callID);
                }
                break;

            // A 404 closes a group request without any listener callback, except that a subject
            // change tells waiting screens it failed. For any other entry, delivery becomes
            // Failed, and the entry is posted as an ACK and marked done.
            case IM_404_NOT_FOUND:
                if (m.getMsgStatus() == MessageStatus.IM_GROUP_CREATE) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                        EventBus.getInstance().dispatchEvent(DialerEvent.GroupUpdateData, new GroupUpdateResponseData(m.getGroupId(), false));
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE || m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADMIN) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                    }
                } else if (m.getMsgStatus() == MessageStatus.IM_GROUP_QUERY) {
                    if (!m.isSuccessful) {
                        m.isSuccessful = true;
                    }
                } else {
                    if (m.msgType != MessageType.IM_ACK_SEND) {
                        Timber.v("IM_ACK_SEND 2");
                        this.sipProvider.updateDeliveryStatus(m.callID,
                                currentMessageType == MessageType.IM_200_OK_RECV ? MessageDeliveryStatus.Successful
                                        : MessageDeliveryStatus.Failed,
                                m.getGroupId().length() != 0);
                    }
                    m.msgType = MessageType.IM_ACK_SEND;
                    m.isSuccessful = true;
                    postMessage(m);
                    updateMessage(m, false);
                    Timber.i("got " + currentMessageType + " for " + m.msgContent + " caller id " + m.callID);
                }
                break;

            // An ACK completes a received exchange and is saved in every case. For an unknown call
            // id the method returns before waking the sender.
            case IM_ACK_RECV:
                m.isSuccessful = true;
                Timber.w("Got ACK for alreadyPresent : " + alreadyPresent);
                saveMessage(m);
                if (!alreadyPresent) {
                    return;
                }
                Timber.i("got ack for caller id " + m.callID);
                break;

            // An incoming subscribe is saved as a pending entry, so the sender answers it with a
            // 200. It is reported either as a leave or as a new group this user is not yet a
            // member of; an empty name becomes "Group".
            case IM_GROUP_SUBSCRIBE_RECV:
                m.isSuccessful = false;
                postMessage(m);
                saveMessage(m);
                if (m.getMsgStatus() == MessageStatus.IM_GROUP_LEAVE) {
                    notifyGroupLeft(m);
                } else {
                    String name = m.getGroupName().length() == 0 ? "Group" : m.getGroupName();

                    Message2.Builder myGroup2 = Message2.builder();
                    myGroup2.setCreator(m.getFromUser());
                    myGroup2.setCallId(m.getCallID());
                    myGroup2.setGroupId(m.getGroupId());
                    myGroup2.setGroupName(name);
                    myGroup2.setMembers(m.getGroupMembers());
                    myGroup2.setIsMember(false);
                    myGroup2.setGroupType(m.getGroupType());
                    myGroup2.setE2e(m.getE2E() == 1);
                    myGroup2.setTimeStamp(m.getTimeStamp());
                    Message2 msg2 = myGroup2.build();

                    for (DeviceRegistry listeners : this.sipProvider.getListeners()) {
                        listeners.onGroupCreated(msg2);
                    }
                }
                break;

            // Group updates notify listeners according to their status while the entry is not
            // marked successful. The entry is then marked pending again and saved, which puts it
            // back before the sender.
            case IM_GROUP_UPDATE_RECV:
                Timber.i("IM_GROUP_UPDATE_RECV " + m.getMsgStatus());
                if (!m.isSuccessful && m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_SUBJECT_CHANGE) {
                    notifyGroupSubjectChanged(m);
                } else if (!m.isSuccessful && m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADD) {
                    notifyGroupMemberAdded(m);
                } else if (!m.isSuccessful && m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_REMOVE) {
                    notifyGroupMemberRemoved(m);
                    Timber.i("was here " + m.callID);
                } else if (!m.isSuccessful && m.getMsgStatus() == MessageStatus.IM_GROUP_UPDATE_ADMIN) {
                    notifyGroupAdminChanged(m);
                }

                m.isSuccessful = false;
                saveMessage(m);
                break;

            // A read notice from the peer becomes a seen entry that is marked successful, so the
            // sender skips it, and is posted once directly. The seen and delivery times are each
            // reported once. Listeners are always told the call id was seen, with the group id
            // from the packet or an empty one.
            case IM_SEEN_RECV:
                m.isSuccessful = true;
                m.setMsgType(MessageType.IM_SEEN_RECV);
                m.setMsgStatus(MessageStatus.IM_SEND_SEEN);
                if (seenTime > 0) {
                    Timber.e("seenTime: " + seenTime + " callID: " + callID + " from: " + ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv));
                    if (!seenTimeKeys.contains(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount)) {
                        for (DeviceRegistry listeners : sipProvider.getListeners()) {
                            listeners.onSeenTimeReceived(callID, ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv), seenTime);
                        }
                        seenTimeKeys.add(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount);
                    }
                }
                if (deliveryTime > 0) {
                    Timber.e("deliveryTime: " + deliveryTime + " callID: " + callID + " from: " + ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv));
                    if (!deliveryTimeKeys.contains(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount)) {
                        for (DeviceRegistry listeners : sipProvider.getListeners()) {
                            listeners.onDeliveryTimeReceived(callID, ((TextUtils.isEmpty(from_user_recv)) ? (_from) : from_user_recv), deliveryTime);
                        }
                        deliveryTimeKeys.add(callID + ((TextUtils.isEmpty(from_user_recv)) ? (_to) : from_user_recv) + (deliveryTime) + editCount);
                    }
                }

                postMessage(m);
                updateMessage(m, false);

                line.reset();
                String groupid = payload.getStrUptoSlashR("X-GroupID: ", line, 150) ? line.toString() : "";

                //Updating the seen notification
                String callID2 = m.getCallID().trim();
                for (DeviceRegistry listeners : this.sipProvider.getListeners()) {
                    listeners.onMessageSeen(groupid, callID2);
                }

                seenKeys.add(m.getCallID().trim() + m.getEditCount() + _from);
                break;

            default:
                break;
        }
        // Every branch that does not return early reaches this, so an entry saved or updated above
        // is picked up by the sender.
        wakeSender();
    }

    /**
     * Sends an edit of an earlier message, or a deletion when editCount is -1. Short text (at most
     * 200 bytes and not stored as long), file messages and deletions go out as IM_EDIT parts.
     * Longer text is written to a file and sent through FileTransfer and MessageProcessor instead.
     */
    public void editMessage(String user, String message, String callID, long delayMs, int editCount, boolean isGroup, int e2eFlag,
                            int confideChatFlag, ByteArray orgMessage, String msgOriginator, String qcid, String qcid2, String file, String confideFile, long burnAfter, short multicast) {
        Timber.d("Got message to edit: receiver: %s \nContent: %s, \nfile: %s", user, message, file);

        // && binds before ||, so a file or a deletion takes this path even for long text, for
        // example a 300-byte edit with a file path.
        if (!SIPProvider.dialer.connection.isLongMessage(callID) && message.getBytes().length <= 200
                || !TextUtils.isEmpty(file) || editCount == -1) {

            ByteArray orgMessage2 = new ByteArray(message);
            Timber.w(orgMessage2.toString());

            // Split with the same limits as sendMessage. The number of parts is compared below
            // with the rows stored for the earlier version.
            List<ByteArray> dataList = splitMessage(orgMessage2, e2eFlag);

            ArrayList<Message> listMmessage = new ArrayList<>();

            // The rows stored for this call id show how many parts the earlier version had. If it
            // had more than the new text needs, the extra parts are sent as deletions first.
            Cursor cursor = SDKDatabase.getInstance().getThirdDao().getRowsByLocalCallerId(callID);
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();

                if (count > dataList.size()) {

                    List<ByteArray> dataList1 = new ArrayList<>();
                    while (!cursor.isAfterLast()) {
                        dataList1.add(new ByteArray(cursor.getString(cursor.getColumnIndex("messagecontent")).getBytes()));
                        if (!cursor.moveToNext()) {
                            break;
                        }
                    }

                    String callID2 = callID;

                    // Trace with 4 stored parts and 2 new ones: i runs over 1 and 2. That gives
                    // call ids ending "02" and "03" (after k_2.b), multi-part numbers "3/4" and
                    // "4/4", and edit count -1. Both are saved and the sender is woken before the
                    // new parts are built.
                    int partNo = dataList.size();
                    if (dataList1.size() > 1) callID2 = k_2.b(callID, -2, 0);
                    for (int i = (partNo - 1); i < dataList1.size() - 1; i++) {
                        ByteArray data = dataList1.get(i);
                        Message smsMessage = new Message();
                        if (dataList1.size() > 1) {
                            if (partNo <= 9)
                                smsMessage.setCallID(callID2 + "0" + partNo);
                            else
                                smsMessage.setCallID(callID2 + partNo);
                        } else {
                            smsMessage.setCallID(callID2);
                        }

                        smsMessage.setFromUser(this.sipProvider.getUserName());

                        String callID3 = smsMessage.getCallID();

                        String existing_from_tag = SDKDatabase.getInstance().getThirdDao().getFromTagByCallerId(callID3);

                        if (TextUtils.isEmpty(existing_from_tag)) {
                            a2_2.d(smsMessage, new StringBuilder(), "", 1);
                        } else {
                            smsMessage.setFromTag(existing_from_tag);
                        }

                        smsMessage.setMsgContent(data);
                        smsMessage.setMsgStatus(MessageStatus.IM_SEND_TRYING);
                        smsMessage.setMsgType(MessageType.IM_EDIT);
                        smsMessage.setSequenceNumber(++sequenceNumber);
                        smsMessage.setTimeStamp(delayMs);
                        // These extra parts carry edit count -1 whatever editCount is, the value
                        // processIncoming treats as a deletion.
                        smsMessage.setEditCount(-1);
                        smsMessage.setE2E(e2eFlag);
                        smsMessage.setIsConfideChat(confideChatFlag);
                        smsMessage.setToTag(this.sipProvider.newTag());
                        smsMessage.setUser(user);
                        smsMessage.setFilePath(file);
                        smsMessage.setBurnTimerMillis(burnAfter);
                        if (data.toString().contains("{{text/plain}},zipped{{true}}")) {
                            smsMessage.setMultipartLong(true);
                        }

                        smsMessage.setOcid(smsMessage.getCallID());

                        if (isGroup) {
                            smsMessage.setGroupId(user);
                        }
                        if (!TextUtils.isEmpty(msgOriginator)) {
                            smsMessage.setMsgOriginator(msgOriginator);
                        } else {
                            smsMessage.setMsgOriginator(smsMessage.getFromUser());
                        }

                        if (orgMessage != null && orgMessage.length > 0) {
                            smsMessage.setOrgmessage(orgMessage);
                        }
                        if (!TextUtils.isEmpty(qcid)) {
                            smsMessage.setQcid(qcid);
                        }
                        if (!TextUtils.isEmpty(qcid2)) {
                            smsMessage.setQcid(qcid2);
                        }
                        smsMessage.setMulticast(multicast);
                        ByteArray tmp = new ByteArray();
                        tmp.append("z-andrd-21584");
                        this.sipProvider.appendRandom(tmp);
                        smsMessage.setBranch(tmp.toString());
                        if (dataList1.size() > 1) {
                            smsMessage.multiPart = true;
                            partNo++;
                            smsMessage.multiPartNumber = partNo + "/" + dataList1.size();
                        }

                        listMmessage.add(smsMessage);
                    }

                    for (Message msg : listMmessage) {
                        saveMessage(msg);
                    }
                    wakeSender();

                    // Rows from part dataList.size() + 1 onward are passed to deletePartsFrom
                    // before the new parts are built.
                    SDKDatabase.getInstance().getThirdDao().deletePartsFrom(callID, dataList.size() + 1);
                    createMessages(dataList, listMmessage, user, callID, delayMs, editCount, isGroup, e2eFlag, confideChatFlag, orgMessage, msgOriginator, qcid, qcid2, file, burnAfter, multicast);
                } else {
                    // A deletion that needs no extra parts removes every stored row for the call
                    // id.
                    if (editCount == -1) {
                        SDKDatabase.getInstance().getThirdDao().deleteByLocalCallerId(callID);
                    }
                    createMessages(dataList, listMmessage, user, callID, delayMs, editCount, isGroup, e2eFlag, confideChatFlag, orgMessage, msgOriginator, qcid, qcid2, file, burnAfter, multicast);
                }
            } else {
                createMessages(dataList, listMmessage, user, callID, delayMs, editCount, isGroup, e2eFlag, confideChatFlag, orgMessage, msgOriginator, qcid, qcid2, file, burnAfter, multicast);
            }
            cursor.close();

            // Each new part is saved, which wakes the sender each time, and handed to a
            // HandleMessageTask unless this is a deletion. The parts' text is joined for the
            // listener notice.
            StringBuilder resultantMessage = new StringBuilder();
            for (Message msg : listMmessage) {
                saveMessage(msg);
                resultantMessage.append(msg.msgContent.toString());
                if (editCount != -1) {
                    l_2.h(new HandleMessageTask(this, msg, listMmessage));
                }
            }
            wakeSender();
            // Listeners get a clone of the first part holding the joined text. splitMessage always
            // returns at least one part, so index 0 exists.
            Message tempMsg = (Message) listMmessage.get(0).clone();
            tempMsg.msgContent = new ByteArray(resultantMessage.toString());
            tempMsg.callID = listMmessage.get(0).getCallID();

            notifySent(tempMsg, message);
            return;
        }

        // Long edits travel as an uploaded file whose path comes from b_2.Q with the current time
        // and the text. On this path the burn time is fixed at -1 and the confide file name at
        // null.
        ImInfo info = new ImInfo();

        String filePath = androidx.camera.core.impl.utils.b_2.Q(context, String.valueOf(System.currentTimeMillis()), message);
        info.receiver = user;
        info.content = message;
        info.timeStamp = delayMs;
        info.isGroup = isGroup;
        info.filePath = filePath;
        info.burnAfter = -1L;
        info.e2e = e2eFlag;
        info.confideChat = confideChatFlag;
        info.orgMessage = orgMessage;
        info.multicast = multicast;
        info.msgOriginator = msgOriginator;
        info.qcid = qcid;
        info.mimeType = qcid2;
        info.callId = callID;
        info.editCount = editCount;
        info.confideFileName = null;
        info.isConfide = confideChatFlag == 1;
        // The upload and the queued entry target the user for one-to-one chats, or the group id
        // with an empty user for groups.
        FileTransfer.uploadFile(isGroup ? "" : user, isGroup ? user : "", filePath, "", callID, e2eFlag, info,
                SIPProvider.dialer.account.service,
                SIPProvider.dialer.account.service);
        String _to = isGroup ? "" : user;
        String groupid = isGroup ? user : "";
        this.sipProvider.getUserName();
        MessageProcessor.queueMessage(callID, filePath, _to, groupid, e2eFlag, message, delayMs, 0L, orgMessage, msgOriginator, qcid, null, confideChatFlag == 1, editCount);
    }

    /**
     * Sends new text, a file announcement or a scheduled message. Text over 200 bytes without a
     * file is uploaded as a file. Everything else is split into IM_SEND parts that are saved to
     * the queue, and listeners get one combined notice.
     */
    public void sendMessage(String user, String message, String callID, long delayMs, boolean isGroup, String file, int e2eFlag,
                            int confideChatFlag, ByteArray orgMessage, String msgOriginator, String qcid, String qmimetype, String confide, long burnAfter, short multicast) {
        Timber.d("Got message to send: receiver: %s \nContent: %s, \nfile: %s , \ncallID %s", user, message, file, callID);

        // A non-positive time means now, shifted by UserSession.getServerOffset so the timestamp
        // follows server time.
        if (delayMs <= 0) {
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(SIPProvider.dialer.account);
            delayMs = UserSession.getServerOffset() + currentTimeMillis;
        }

        // Byte length decides, not character count: 100 two-byte characters are 200 bytes and stay
        // inline. For the upload, a missing call id is generated from this user name.
        if (message.getBytes().length > 200 && TextUtils.isEmpty(file) && TextUtils.isEmpty(null)) {

            ImInfo info = new ImInfo();

            String callID_ = TextUtils.isEmpty(callID) ? MessageHandler.generateCallId(this.sipProvider.getUserName()) : callID;

            String filePath = androidx.camera.core.impl.utils.b_2.Q(context, String.valueOf(System.currentTimeMillis()), message);
            info.receiver = user;
            info.content = message;
            info.timeStamp = delayMs;
            info.isGroup = isGroup;
            info.filePath = filePath;
            info.burnAfter = burnAfter;
            info.e2e = e2eFlag;
            info.confideChat = confideChatFlag;
            info.orgMessage = orgMessage;
            info.multicast = multicast;
            info.msgOriginator = msgOriginator;
            info.qcid = qcid;
            info.mimeType = qmimetype;
            info.callId = callID_;
            info.confideFileName = null;
            info.isConfide = confideChatFlag == 1;
            String x = isGroup ? "" : user, y = isGroup ? user : "";
            FileTransfer.uploadFile(x, y, filePath, "", callID_, e2eFlag, info,
                    SIPProvider.dialer.account.service,
                    SIPProvider.dialer.account.service);
            String _to = isGroup ? "" : user, groupid = isGroup ? user : "";
            this.sipProvider.getUserName();
            MessageProcessor.queueMessage(callID_, filePath, _to, groupid, e2eFlag, message, delayMs, 0L, orgMessage, msgOriginator, qcid, null, confideChatFlag == 1, 0);
            return;
        }

        // Line breaks in the original message become spaces, so it fits on one header line.
        ByteArray orgMessage2 = orgMessage;
        if (orgMessage != null && orgMessage.length != 0) {
            orgMessage2 = new ByteArray(orgMessage.toString().replace("\r\n", " ").replace("\n", " "));
        }

        ByteArray message2 = new ByteArray(message);

        // Text containing "MTSIMI" carries its own timestamp after the marker: "hiMTSIMI5000"
        // sends "hi" with timestamp 5000. A non-numeric tail throws out of this method.
        if (message2.toString().contains("MTSIMI")) {
            String[] delayArr = message2.toString().split("MTSIMI");
            delayMs = Long.valueOf(delayArr[1]);
            message2 = new ByteArray(delayArr[0]);
        } else if (delayMs == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(SIPProvider.dialer.account);
            delayMs = currentTimeMillis + UserSession.getServerOffset();
        }

        String alteredMessage = message2.toString();
        // A file message that is not zipped text is rewritten into the announcement format with a
        // caption and the file size. The text "photo.jpg:::::hi", with or without the sendFILE
        // wrapper, plus a 2048-byte file becomes
        // sendFILE:{{{photo.jpg:::::caption{{hi}},fileSize{{2048}},remoteCallID{{}}}}}. A missing
        // file reports size 0.
        if (!TextUtils.isEmpty(file) && TextUtils.isEmpty(null)
                && !alteredMessage.contains("{{text/plain}},zipped{{true}}")) {
            String stripped = alteredMessage.replace("sendFILE:{{{", "").replace("}}}", "");
            File saveFile = new File(file);
            // With no ":::::" or nothing after it, the caption is empty. String.split drops
            // trailing empty strings, so "a:::::" yields only one piece.
            if (stripped.contains(":::::")) {
                String[] tempOne = stripped.split(":::::");
                if (tempOne.length > 1) {
                    alteredMessage = "sendFILE:{{{" + tempOne[0] +
                            ":::::" + "caption{{" +
                            tempOne[1] + "}}," +
                            "fileSize{{" +
                            saveFile.length() +
                            "}}," +
                            "remoteCallID{{}}" +
                            "}}}";
                } else {
                    alteredMessage = "sendFILE:{{{" + stripped +
                            ":::::" + "caption{{" +
                            "}}," +
                            "fileSize{{" +
                            saveFile.length() +
                            "}}," +
                            "remoteCallID{{}}" +
                            "}}}";
                }
            } else {
                alteredMessage = "sendFILE:{{{" + stripped +
                        ":::::" + "caption{{" +
                        "}}," +
                        "fileSize{{" +
                        saveFile.length() +
                        "}}," +
                        "remoteCallID{{}}" +
                        "}}}";
            }
        }

        List<ByteArray> dataList = splitMessage(new ByteArray(alteredMessage), e2eFlag);

        ArrayList<Message> listMmessage = new ArrayList<>();

        // All parts share one call id, given or generated. With several parts each gets a
        // two-digit index from 00: "abc" split three ways gives abc00, abc01 and abc02 with
        // multi-part numbers 1/3 to 3/3. A single part keeps the bare id.
        String callID2 = TextUtils.isEmpty(callID) ? MessageHandler.generateCallId(this.sipProvider.getUserName()) : callID;

        int partNo = 0;
        for (ByteArray data : dataList) {
            Message smsMessage = new Message();

            if (dataList.size() > 1) {
                smsMessage.setCallID(callID2 + (partNo < 10 ? "0" : "") + partNo);
            } else {
                smsMessage.setCallID(callID2);
            }

            String dataStr = data.toString();
            if (dataStr.contains("{{text/plain}},zipped{{true}}")) {
                smsMessage.setMultipartLong(true);
            }
            smsMessage.setFromUser(this.sipProvider.getUserName());

            String callID3 = smsMessage.getCallID();

            String existing_from_tag = SDKDatabase.getInstance().getThirdDao().getFromTagByCallerId(callID3);

            if (TextUtils.isEmpty(existing_from_tag)) {
                a2_2.d(smsMessage, new StringBuilder(), "", 1);
            } else {
                smsMessage.setFromTag(existing_from_tag);
            }
            smsMessage.setMsgContent(new ByteArray(dataStr));
            smsMessage.setMsgStatus(MessageStatus.IM_SEND_TRYING);
            smsMessage.setMsgType(MessageType.IM_SEND);
            smsMessage.setSequenceNumber(++sequenceNumber);
            smsMessage.setTimeStamp(delayMs);
            if (!TextUtils.isEmpty(file))
                smsMessage.setFilePath(file);
            if (!TextUtils.isEmpty(null))
                smsMessage.setConfideFileName(null);
            smsMessage.setToTag(this.sipProvider.newTag());
            smsMessage.setUser(user);
            smsMessage.setE2E(e2eFlag);
            smsMessage.setBurnTimerMillis(burnAfter);

            if (isGroup) {
                smsMessage.setGroupId(user);
            }
            smsMessage.setIsConfideChat(confideChatFlag);
            smsMessage.setOcid(smsMessage.getCallID());
            if (!TextUtils.isEmpty(msgOriginator)) {
                smsMessage.setMsgOriginator(msgOriginator);
            } else {
                smsMessage.setMsgOriginator(smsMessage.getFromUser());
            }

            if (orgMessage2 != null && orgMessage2.length > 0) {
                smsMessage.setOrgmessage(orgMessage2);
            }
            if (!TextUtils.isEmpty(qcid)) {
                smsMessage.setQcid(qcid);
            }
            if (!TextUtils.isEmpty(qmimetype)) {
                smsMessage.setqMIMEType(qmimetype);
            }
            smsMessage.setMulticast(multicast);
            ByteArray tmp = new ByteArray();
            tmp.append("z-andrd-21584");
            this.sipProvider.appendRandom(tmp);
            smsMessage.setBranch(tmp.toString());
            if (dataList.size() > 1) {
                smsMessage.multiPart = true;
                partNo++;
                smsMessage.multiPartNumber = partNo + "/" + dataList.size();
            }

            listMmessage.add(smsMessage);
        }

        // Each part is saved, which wakes the sender, and handed to an f0_2 task. The joined text
        // reaches listeners through a clone of the first part.
        StringBuilder resultantMessage = new StringBuilder();
        for (Message msg : listMmessage) {
            saveMessage(msg);
            resultantMessage.append(msg.msgContent);
            l_2.h(new f0_2(this, msg, listMmessage, 2));
        }
        wakeSender();
        Message tempMsg = (Message) listMmessage.get(0).clone();
        tempMsg.msgContent = new ByteArray(resultantMessage.toString());

        notifySent(tempMsg, message);
    }

    /**
     * Puts a message into the queue, replacing any entry with the same call id. It then hands the
     * message to an e2_2 task and wakes the sender.
     */
    public final void saveMessage(Message message) {
        // The entry is replaced in one step (put): a 200 looked up meanwhile still finds it
        // keep the queue bounded: drop up to 50 already delivered messages
        if (messages.size() >= 1000) {
            // Eviction looks only at the first 50 entries in the map's iteration order and removes
            // those already successful. A full map whose first 50 entries are all pending keeps
            // growing past 1000.
            ArrayList<Message> list = new ArrayList<>(messages.values());
            for (int i = 0; i < list.size() && i < 50; i++) {
                if (list.get(i).isSuccessful) {
                    messages.remove(list.get(i).callID);
                }
            }
        }
        messages.put(message.callID, message);
        l_2.h(new e2_2(message, 15));
        wakeSender();
        Timber.i(" queue size " + messages.size());
    }

    /**
     * Works like saveMessage, but stores the entry through the second DAO's insert on an l_2.h
     * task and wakes the sender only when wake is true. processIncoming passes false because it
     * wakes the sender once at its end.
     */
    public final void updateMessage(Message message, boolean wake) {
        // The entry is replaced in one step (put): a 200 looked up meanwhile still finds it
        // keep the queue bounded: drop up to 50 already delivered messages
        if (messages.size() >= 1000) {
            ArrayList<Message> list = new ArrayList<>(messages.values());
            for (int i = 0; i < list.size() && i < 50; i++) {
                if (list.get(i).isSuccessful) {
                    messages.remove(list.get(i).callID);
                }
            }
        }
        messages.put(message.callID, message);
        // The queue's stored copy (SaveMessagesTask stores the whole queue the same way).
        l_2.h(() -> SDKDatabase.getInstance().getSecondDao().insert(message.toSDKMessageEntry()));
        if (wake) {
            wakeSender();
        }
        Timber.i("n queue size " + messages.size());
    }

    /**
     * Hands SaveMessagesTask.SAVE to l_2.h, then resets every entry with 15 or more
     * retransmissions to a count of 0 and saves it, putting it back in the sender's rotation.
     * Entries the sender has already removed for passing 15 are not revived.
     */
    public void resendPending() {
        l_2.h(SaveMessagesTask.SAVE);
        if (messages != null) {
            for (Message message : messages.values()) {
                if (message.retransmissionCount >= 15) {
                    message.retransmissionCount = 0;
                    saveMessage(message);
                }
            }
        }
    }

    /**
     * Hands DbCleanupTask.INSTANCE to l_2.h, then serializes multiPartMessages to the same private
     * file that loadMessages reads, replacing it; failures are only logged. The sender calls this
     * whenever a pass finds nothing pending.
     */
    public void saveMultiPartMessages() {
        l_2.h(DbCleanupTask.INSTANCE);
        try {
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput("MULTIPART_MESSAGE_MAP.txt", Context.MODE_PRIVATE));
            out.writeObject(multiPartMessages);
            out.close();
            Timber.i("Write Size:" + multiPartMessages.map.size());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Synchronized on the handler, so two callers cannot start two threads. A live sender has
     * woken set and gets a notify under its own monitor, the lock its wait uses. A sender that is
     * not alive, including the unstarted one from the constructor, is replaced by a newly started
     * thread.
     */
    public synchronized void wakeSender() {
        running = true;
        Thread sender = senderThread;
        if (sender != null && sender.isAlive()) {
            SenderThread thread = senderThread;
            synchronized (thread) {
                thread.woken = true;
                thread.notify();
            }
        } else {
            senderThread = new SenderThread();
            senderThread.start();
        }
    }

    /**
     * Gives code outside this class access to the private retransmit; the message is formatted and
     * sent through the given handler's provider.
     */
    public static void transmit(MessageHandler handler, Message message) {
        handler.retransmit(message);
    }

    /**
     * The single sending loop. Each pass snapshots and sorts the queue and posts due entries, then
     * waits indefinitely when nothing is pending, or 50 ms otherwise.
     */
    public class SenderThread extends Thread {
        /** Set by wakeSender: the queue changed since the last pass. */
        public boolean woken;

        @Override
        public void run() {
            running = true;
            while (running) {
                try {
                    // A sorted copy, so entries added or removed during the pass show up only in
                    // the next one.
                    ArrayList<Message> sortedMessages = new ArrayList<Message>(messages.values());
                    Collections.sort(sortedMessages, new MessageTimeComparator());
                    Timber.i("Sending message");

                    // Nothing is sent until the provider is published; the loop retries every
                    // second without waiting for a wake.
                    if (!SIPProvider.published) {
                        try {
                            Timber.i("App not published :(");
                            Thread.sleep(1000L);
                            continue;
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    // Stays true only if every entry in the snapshot is successful. Any other
                    // entry, even one removed during this pass, keeps the short 50 ms wait.
                    boolean sentAll = true;
                    for (int i = 0; i < sortedMessages.size(); i++) {
                        Message m = sortedMessages.get(i);
                        if (m.isSuccessful) {
                            continue;
                        }

                        Timber.i("processesing " + m.msgType + " for " + m.msgContent + " caller id " + m.callID + " retransmissionCount: " + m.retransmissionCount);
                        // Entries without a type, or past 15 retransmissions, are dropped from the
                        // queue without any delivery-status change.
                        if (m.msgType == null) {
                            messages.remove(m.callID);
                            try {
                                Thread.sleep(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (m.retransmissionCount > 15) {
                            messages.remove(m.callID);
                            try {
                                Thread.sleep(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (m.msgType != MessageType.IM_100_TRYING && !TextUtils.isEmpty(m.getUser())
                                && !Pattern.compile("\\s").matcher(m.getUser()).find()) {
                            // An entry can be sent only if it is not 100 Trying and has a user
                            // with no whitespace. Each such entry is posted at most once per 295
                            // ms, measured from lastSentTime, which retransmit sets only on an
                            // actual write. Entries that fail the first test are instead marked
                            // successful in the map and saved.
                            if ((System.currentTimeMillis() - m.lastSentTime) > 295L) {
                                Timber.i("caller id " + m.callID + " m.lastSentTime: " + m.lastSentTime + " timeDiff: " + (System.currentTimeMillis() - m.lastSentTime));

                                postMessage(m);
                                Timber.i("caller id " + m.callID + " m.lastSentTime: " + m.lastSentTime);

                                // cases are the ordinals of MessageType
                                switch (m.msgType.ordinal()) {
                                    // The ordinal cases decide what follows a single post.
                                    // Ordinals 15, 17, 10 and 12 are marked successful and sent no
                                    // more, and 0 is removed. The rest stay pending and are posted
                                    // again until an answer or the retry limit ends them.
                                    case 5:
                                        Timber.i("sending ok for " + m.msgContent + " caller id " + m.callID);
                                        break;
                                    case 15:
                                        Timber.i("sending ok for " + m.msgContent + " caller id " + m.callID);
                                        m.isSuccessful = true;
                                        break;
                                    case 17:
                                        Timber.i("sending ack for " + m.msgContent + " caller id " + m.callID);
                                        m.isSuccessful = true;
                                        break;
                                    case 10:
                                        m.isSuccessful = true;
                                        break;
                                    case 0:
                                        messages.remove(m.callID);
                                        break;
                                    case 1:
                                        Timber.i("sending " + m.getMsgContent() + " caller id " + m.callID);
                                        break;
                                    case 12:
                                        Timber.i("sending ack for " + m.msgContent + " caller id " + m.callID);
                                        m.isSuccessful = true;
                                        break;
                                    case 14:
                                        Timber.i("sending " + m.getMsgContent() + " caller id " + m.callID);
                                        break;
                                    case 16:
                                        Timber.i("sending ack for " + m.msgContent + " caller id " + m.callID);
                                        break;
                                    default:
                                        break;
                                }

                                // This pass's copy is stored again only while it is still the queue's entry:
                                // one the 200 branch stored meanwhile stays
                                if (messages.replace(m.callID, m, m)) {
                                    l_2.h(new e2_2(m, 15));
                                }
                            }
                        } else {
                            // Entries that cannot be sent are looked up again in the map, marked
                            // successful and saved, so they never reach retransmit.
                            Message tempMessage = messages.get(m.callID);
                            tempMessage.isSuccessful = true;
                            saveMessage(tempMessage);
                            try {
                                Thread.sleep(2);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sentAll = false;
                    }

                    try {
                        // When nothing is pending, the multi-part store is saved and the thread
                        // waits. Integer.MAX_VALUE milliseconds is about 24.8 days, so in practice
                        // it waits for wakeSender. woken is checked and cleared under the same
                        // monitor wakeSender uses, so a wake that arrives between the pass and the
                        // wait is not lost.
                        if (sentAll) {
                            saveMultiPartMessages();
                            synchronized (this) {
                                // A message queued since this pass looked (its wake came before this wait) goes out now
                                if (!woken) {
                                    this.wait(0x7FFFFFFF);
                                }
                                woken = false;
                            }
                        } else {
                            // Pending entries are revisited every 50 ms. Together with the 295 ms
                            // check, this bounds how soon a due entry is posted.
                            synchronized (this) {
                                this.wait(50L);
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Feeds sendQueue items to processIncoming one at a time. An exception from one packet is
     * logged, and the loop continues with the next. Nothing in this class starts this thread.
     */
    public class QueueWorkerThread extends Thread {

        @Override
        public void run() {
            while (running) {
                try {
                    Timber.e("QUEUE SIZE: " + sendQueue.size());
                    // take blocks while the queue is empty, and running is checked only between
                    // items.
                    QueueItem item = sendQueue.take();
                    long messageStartTime = System.currentTimeMillis();

                    processIncoming(item.payload, item.length, item.type, item.status);

                    Timber.e("QUEUE SIZE: " + sendQueue.size() + " Processing time: " + (System.currentTimeMillis() - messageStartTime) + " type: " + item.type);
                } catch (Exception e) {
                    Timber.e(e, "exception");
                }
            }
        }
    }

    /**
     * One received packet waiting on sendQueue. Its fields go unchanged to processIncoming, where
     * length becomes the sequence number of a newly created entry.
     */
    public class QueueItem {
        public ByteArray payload;
        public int length;
        public MessageType type;
        public MessageStatus status;
    }
}
