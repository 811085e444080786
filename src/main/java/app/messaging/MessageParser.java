/*
 * Decodes one binary packet into type-length-value attributes and turns each complete message in
 * it into a MessageRecord stored through the SDK database. parse reads a big-endian total length
 * from bytes 2-3, then walks the attributes from offset 4. Each attribute is a two-byte type, a
 * two-byte length and a value, and its fields are gathered into locals. After every attribute it
 * checks whether one message's required fields are all present. If they are, it filters the
 * message, groups it with its sibling parts in the shared MessageStore, writes it and clears the
 * per-message fields, so one packet can carry several messages.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.messagedata.MessageRecord;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import timber.log.Timber;

public class MessageParser {
    /**
     * Attribute type codes, compared against the two-byte type that opens each attribute;
     * PACKET_TOTAL_COUNT and TOTAL_PACKET_COUNT are separate codes that parse uses in different
     * ways.
     */
    private static final int STATUS = 3;
    private static final int PASSWORD_NONCE = 5;
    private static final int PACKET_TOTAL_COUNT = 23;
    private static final int PACKET_SEQ = 24;
    private static final int FROM_USER = 61;
    private static final int TO_USER = 62;
    private static final int GROUP_ID = 63;
    private static final int MESSAGE = 64;
    private static final int CALL_ID = 65;
    private static final int TIME_STAMP = 66;
    private static final int MULTI_PART = 68;
    private static final int EDIT_COUNT = 69;
    private static final int FUTURE_TIME_STAMP = 70;
    private static final int TOTAL_PACKET_COUNT = 71;
    private static final int ITEL_INFO = 163;
    private static final int MESSAGE_IDENTIFIER = 216;

    public static MessageParser instance;
    /**
     * State kept across parse calls: call ids already seen, part groups, received-packet flags,
     * and the user, password and secret used when answering a nonce.
     */
    public MessageStore store = new MessageStore();

    /**
     * RequestQueue is a stack, so this drops the most recently pushed request, not the oldest.
     */
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Discards the next pending history request
            RequestQueue.pop();
        }
    };

    public MessageParser() {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Creates the parser on the first call and returns that same object, and so the same store, on
     * every later call.
     */
    public static MessageParser getInstance() {
        if (instance == null) {
            instance = new MessageParser();
        }
        return instance;
    }

    public final int buildPacket(byte[] packet, String nonce, String user, String password,
                            String realm) {
        packet[0] = 0;
        packet[1] = 98; //header
        packet[4] = 0;
        packet[5] = 1; //request
        throw null;
    }

    public void parse(final byte[] packet) {
        int offset = 4;
        // Length counts from the start of the array, and a header claiming more than the array
        // holds is clamped: bytes 2-3 of 0x01 0x2C give 300, cut to 200 for a 200-byte packet. A
        // packet under 4 bytes gives 0, and no attribute is read.
        int length = packet.length < offset ? 0 : (((packet[offset - 2] & 0xFF) << 8) | (packet[offset - 1] & 0xFF));
        if (length > packet.length) {
            length = packet.length;
        }

        int type;
        int len;

        // -1 and null mean "not seen yet"; the completeness test and the checks after the loop
        // rely on these sentinels.
        int currentPackeetSequence = -1;
        int totalPacketCount = -1;
        String fromUser = null;
        String toUser = null;
        String message = null;
        String timeStamp = null;
        String groupId = null;
        String callId = null;
        String itelInfo = null;
        String messageIdentifier = null;
        String multiPartInfo = null, partNumberText = null, totalPartsText = null;
        String futureTimeStampText = null;
        int editCount = -1;
        String nonce = null;

        int status = -1;

        while (offset < length) {
            // Each value is preceded by four bytes of type and length; with fewer left, parsing
            // stops without an error.
            if (length - offset < 4) {
                Timber.w("Truncated attribute header at offset: " + offset);
                break;
            }
            type = ((packet[offset++] & 0xFF) << 8) | (packet[offset++] & 0xFF);
            len = ((packet[offset++] & 0xFF) << 8) | (packet[offset++] & 0xFF);
            // The value must fit in what is left. The second test catches a two-byte field with
            // len 1 and one byte left: for STATUS, 1 > 1 is false, but the second test is true, so
            // the loop stops instead of reading past the end.
            if (len > length - offset || (len > 0 && length - offset < 2 && isTwoByteField(type))) {
                Timber.w("Attribute length exceeds packet: type " + type + " len " + len);
                break;
            }

            // Each string branch needs a non-zero length and moves offset past the value; a
            // zero-length attribute of these types falls to the final else, which skips it.
            if (type == PASSWORD_NONCE && len > 0) {
                ByteArray byteArray = new ByteArray(packet, offset, len);
                nonce = byteArray.toString();
                offset += len;
                Timber.v("PASSWORD_NONCE: " + nonce);

            } else if (type == FROM_USER && len > 0) {
                ByteArray fromUserBA = new ByteArray(packet, offset, len);
                fromUser = fromUserBA.toString();
                offset += len;
                Timber.v("FROM_USER: " + fromUser);

            } else if (type == TO_USER && len > 0) {
                ByteArray toUserBA = new ByteArray(packet, offset, len);
                toUser = toUserBA.toString();
                offset += len;
                Timber.v("TO_USER: " + toUser);

            } else if (type == MESSAGE && len > 0) {
                ByteArray messageBA = new ByteArray(packet, offset, len);
                message = messageBA.toString();
                offset += len;
                Timber.v("MESSAGE: " + message);

            } else if (type == CALL_ID && len > 0) {
                ByteArray callIdBA = new ByteArray(packet, offset, len);
                callId = callIdBA.toString();
                offset += len;
                Timber.v("CALL_ID: " + callId);

            } else if (type == TIME_STAMP && len > 0) {
                ByteArray timeStampBA = new ByteArray(packet, offset, len);
                timeStamp = timeStampBA.toString();
                offset += len;
                Timber.v("TIME_STAMP: " + timeStamp);

            } else if (type == STATUS && len > 0) {
                int shift = 0;
                // Two-byte fields always read exactly two bytes big-endian and ignore len, so
                // bytes 0x00 0x05 give 5 and the next header must start right after them.
                status = ((packet[offset++ + shift] & 0xFF) << 8) | (packet[offset++ + shift] & 0xFF);
                Timber.v("STATUS: " + status);

            } else if (type == GROUP_ID && len > 0) {
                ByteArray groupIdBA = new ByteArray(packet, offset, len);
                groupId = groupIdBA.toString();
                offset += len;
                Timber.v("GROUP_ID: " + groupId);

            } else if (type == MULTI_PART && len > 0) {
                ByteArray multiPartBA = new ByteArray(packet, offset, len);
                multiPartInfo = multiPartBA.toString();
                // A value of "2/3" gives part "2" of "3"; "2" alone leaves the total null.
                String[] multiParts = multiPartInfo.split("/");
                partNumberText = multiParts[0];
                totalPartsText = multiParts.length > 1 ? multiParts[1] : null;
                offset += len;
                Timber.v("MULTI_PART: " + partNumberText);

            } else if (type == EDIT_COUNT && len > 0) {
                int shift = 0;
                editCount = ((packet[offset++ + shift] & 0xFF) << 8) | (packet[offset++ + shift] & 0xFF);
                Timber.v("EDIT_COUNT: " + editCount);

            } else if (type == FUTURE_TIME_STAMP && len > 0) {
                ByteArray futureTimeStampBA = new ByteArray(packet, offset, len);
                futureTimeStampText = futureTimeStampBA.toString();
                offset += len;
                Timber.v("FUTURE_TIME_STAMP: " + futureTimeStampText);

            } else if (type == TOTAL_PACKET_COUNT && len > 0) {
                int shift = 0;
                // Used below as a count of seconds added to the timestamp to decide whether the
                // message is still current.
                totalPacketCount = ((packet[offset++ + shift] & 0xFF) << 8) | (packet[offset++ + shift] & 0xFF);
                Timber.v("TOTAL_PACKET_COUNT: " + totalPacketCount);

            } else if (type == PACKET_TOTAL_COUNT && len > 0) {
                int shift = 0;
                int totalPackets = ((packet[offset++ + shift] & 0xFF) << 8) | (packet[offset++ + shift] & 0xFF);
                // The flag array is sized only the first time this attribute is seen for the
                // store, so a later value of 7 leaves an array of 5 unchanged.
                if (store.receivedPackets == null) {
                    store.receivedPackets = new boolean[totalPackets];
                    store.totalPackets = totalPackets;
                }
                Timber.v("TOTAL_PACKET_COUNT: " + totalPackets);

            } else if (type == PACKET_SEQ && len > 0) {
                int shift = 0;
                currentPackeetSequence = ((packet[offset++ + shift] & 0xFF) << 8) | (packet[offset++ + shift] & 0xFF);
                Timber.v("CURRENT_PACKET_SEQ: " + currentPackeetSequence);

            } else if (type == ITEL_INFO && len >= 0) {
                // This attribute and MESSAGE_IDENTIFIER accept len 0, so a zero-length value still
                // assigns them from an empty slice.
                ByteArray infoBA = new ByteArray(packet, offset, len);
                itelInfo = infoBA.toString();
                offset += len;
                Timber.v("ITEL_INFO: " + itelInfo);

            } else if (type == MESSAGE_IDENTIFIER && len >= 0) {
                ByteArray identifierBA = new ByteArray(packet, offset, len);
                messageIdentifier = identifierBA.toString();
                offset += len;
                Timber.v("MESSAGE_IDENTIFIER: " + messageIdentifier);

            } else {
                // Unknown types, and known types with len 0, are skipped by their length and only
                // logged.
                ByteArray infoBA = new ByteArray(packet, offset, len);
                offset += len;

                Timber.v("ATTRIBUTE TYPE: " + type + " data: " + infoBA);
            }


            // This runs after every attribute, so a message is handled as soon as its last
            // required attribute arrives; optional fields that come after that point are not
            // applied to it.
            if (fromUser != null && toUser != null && message != null && timeStamp != null && status != -1 && groupId != null && callId != null && itelInfo != null) {
                // An info string containing "CC=1" skips the message, and its fields are kept.
                if (!itelInfo.contains("CC=1")) {
                    boolean isSendAbleMessage = false;
                    if (totalPacketCount != -1) {
                        try {
                            long sysTime = System.currentTimeMillis();
                            // The timestamp is compared with currentTimeMillis: "1000000" with a
                            // count of 30 gives 1000000 + 30000 = 1030000, and the message is kept
                            // only while the clock is below that. A non-numeric timestamp is
                            // logged and leaves the message unsendable.
                            long burnTime = Long.parseLong(timeStamp) + totalPacketCount * 1000;

                            Timber.v("sysTime: " + sysTime);
                            Timber.v("burnTime: " + burnTime);
                            if (burnTime > sysTime) {
                                isSendAbleMessage = true;
                            } else {
                                isSendAbleMessage = false;
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    } else {
                        isSendAbleMessage = true;
                    }

                    // An expired message, or one still without messageIdentifier, is not reset, so
                    // this whole block is evaluated again after each later attribute.
                    if (isSendAbleMessage && messageIdentifier != null) {
                        MessageStore.Message2 m = store.new Message2();
                        m.fromUser = fromUser;
                        m.toUser = toUser;
                        m.message = message;
                        // This can only throw for a non-numeric timestamp when no expiry count was
                        // present, and the exception then leaves parse.
                        m.timestamp = Long.parseLong(timeStamp);
                        m.status = status;
                        m.groupId = groupId;
                        m.callId = callId;
                        m.itelInfo = itelInfo;

                        if (!TextUtils.isEmpty(messageIdentifier)) {
                            // The third ";"-separated field becomes fromTag, so "a;b;c" gives "c";
                            // fewer than three fields leave it unset.
                            String[] messageId = messageIdentifier.split(";");
                            if (messageId.length > 2) {
                                m.fromTag = messageId[2];
                                Timber.v("FROM TAG: " + m.fromTag);
                            }
                        }


                        // For status 4 or 5 an e2e message returns from parse, so later attributes
                        // and the sequence bookkeeping below are skipped.
                        if (itelInfo.contains("e2e=1")) {
                            if (status != 4 && status != 5) {
                                throw null;
                            }
                            Timber.v("status: " + status);
                            return;
                        }
                        // A non-numeric part or total count makes parseInt throw out of parse.
                        if (totalPartsText != null) {
                            m.totalParts = Integer.parseInt(totalPartsText);
                        }

                        if (partNumberText != null) {
                            m.partNumber = Integer.parseInt(partNumberText);
                        }

                        if (editCount != -1) {
                            m.editCount = editCount;
                        }

                        if (futureTimeStampText != null) {
                            m.futureTimeStamp = Long.parseLong(futureTimeStampText);
                        }

                        // Parts of one message share sender, receiver and timestamp; the first part's call id identifies them
                        String partsKey = m.fromUser + m.toUser + m.timestamp;
                        String samenessId;
                        // The first time a call id is seen, the message joins its part group, the
                        // group is sorted by part number, and the lowest part's call id becomes
                        // the shared id. With parts from call ids c2 (part 2) then c1 (part 1),
                        // c2's record keeps c2, and c1's gets c1.
                        if (!store.messagesByCallId.containsKey(m.callId)) {
                            store.messagesByCallId.put(m.callId, m);
                            if (!store.messagePartGroups.containsKey(partsKey)) {
                                store.messagePartGroups.put(partsKey, new ArrayList<>());
                            }
                            if (store.messagePartGroups.get(partsKey) != null) {
                                ArrayList<MessageStore.Message2> parts = store.messagePartGroups.get(partsKey);
                                parts.add(m);
                                Collections.sort(store.messagePartGroups.get(partsKey), MessageOrderComparator.INSTANCE);
                            }
                            samenessId = store.messagePartGroups.get(partsKey).get(0).callId;
                        } else {
                            // A repeated call id yields an empty shared id, so no second record is
                            // written, though the fields below are still reset.
                            samenessId = "";
                        }
                        if (!TextUtils.isEmpty(samenessId)) {
                            String _fromUser;
                            String _groupId;
                            // Group messages store the group id and an empty number; direct
                            // messages store the sender and an empty group id.
                            if (TextUtils.isEmpty(m.groupId)) {
                                _fromUser = m.fromUser;
                                _groupId = "";
                            } else {
                                _fromUser = "";
                                _groupId = m.groupId;
                            }
                            int _totalParts;
                            int _partNumber;

                            // Only a total above 1 keeps the parsed part number, so "3/1" is
                            // stored as part 1 of 1.
                            if (m.totalParts > 1) {
                                _totalParts = m.totalParts;
                                _partNumber = m.partNumber;
                            } else {
                                _totalParts = 1;
                                _partNumber = 1;
                            }

                            MessageRecord.Builder builder = new MessageRecord.Builder();
                            builder.callerId = m.callId;
                            builder.callerIdLocal = samenessId;
                            builder.number = TextUtils.isEmpty(_fromUser) ? "" : _fromUser;
                            builder.date = new Date(m.timestamp);
                            builder.groupId = TextUtils.isEmpty(_groupId) ? "" : _groupId;
                            builder.multipartNumber = _partNumber;
                            builder.messageContent = TextUtils.isEmpty(m.message) ? "" : m.message;
                            builder.totalParts = _totalParts;
                            builder.isOutgoing = true;
                            builder.isDecrypted = true;
                            builder.fromTag = m.fromTag;
                            MessageRecord record = new MessageRecord(builder);
                            SDKDatabase.getInstance().getThirdDao().insert(record);
                        }
                        // Resetting means a further message in the same packet must bring these
                        // fields again. itelInfo and messageIdentifier carry over.
                        // editCount becomes 0, not -1, so a later message without EDIT_COUNT gets
                        // 0.
                        fromUser = null;
                        toUser = null;
                        message = null;
                        timeStamp = null;
                        groupId = null;
                        callId = null;

                        editCount = 0;
                        futureTimeStampText = null;
                        partNumberText = null;
                        totalPartsText = null;

                        totalPacketCount = -1;
                        status = -1;
                    }
                }
            }
        }

        // A nonce anywhere in the packet leads to a reply built into a fresh 1000-byte buffer from
        // the store's user and password, with store.secret passed as the realm.
        if (nonce != null) {
            byte[] requestData = new byte[1000];
            buildPacket(requestData, nonce, store.user, store.password, store.secret);
            throw null;
        }

        // Sequence numbers are 1-based, so sequence 3 sets index 2; a repeated number is counted
        // once, and only the last PACKET_SEQ in the packet is recorded. 0, an out-of-range value,
        // or no array yet leaves the store unchanged.
        if (currentPackeetSequence > 0 && store.receivedPackets != null
                && currentPackeetSequence <= store.receivedPackets.length) {
            if (!store.receivedPackets[currentPackeetSequence - 1]) {
                store.receivedPackets[currentPackeetSequence - 1] = true;
                store.receivedCount++;
            }
        }
        throw null;
    }

    /**
     * Lists the five types whose values parse reads as exactly two bytes, used by the bounds test
     * before any value is read.
     */
    private static boolean isTwoByteField(int type) {
        return type == STATUS || type == EDIT_COUNT || type == TOTAL_PACKET_COUNT
                || type == PACKET_TOTAL_COUNT || type == PACKET_SEQ;
    }

}
