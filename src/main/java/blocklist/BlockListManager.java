/*
 * Runs block, unblock and block-list exchanges with the signalling server as UDP datagrams sent
 * through SIPProvider. A local broadcast starts a task that stores the target number in a fresh
 * state object, sends a first request, and starts a retry thread that resends it every 2 seconds
 * until the matching process*Response method records a status or interrupts that thread. If the
 * server answers with a type-5 attribute instead of a status, the handler resends the request with
 * that value and a hash of it with the username and password, adding the contact number for block
 * and unblock. A status of 0 or 1 updates the local contact state through the dialer service. List
 * responses add numbers to blockListState, record packet sequence numbers and drive
 * BlockListSyncTask, which requests each id from getAvailableIds. The state fields and thread
 * references are shared by the sender threads and the caller of the response handlers, and each
 * handler expects its task to have created the state first.
 */
package blocklist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.camera.camera2.internal.k_2;
import androidx.camera.camera2.internal.l_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.w1_2;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.util.AppContext;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import security.ByteArrayHasher;
import timber.log.Timber;
import app.broadcast.BackgroundTask;
import broadcast.LocalBroadcast;

/**
 * Builds and parses the block-list signalling packets exchanged with the server.
 * Packet layout: 2-byte message type, 2-byte total length, then attributes of
 * 2-byte type, 2-byte length and value.
 */
public class BlockListManager {
    /**
     * Set by getInstance on every call. All builders read the username and password from it, and
     * all sends use its serverAddress.
     */
    public SIPProvider sipProvider;

    /**
     * Each holds the newest retry or sync thread. The response handlers interrupt these to end a
     * retry loop early, and each new request replaces them.
     */
    public Thread blockThread, unblockThread, blockListThread;
    public BlockRetryTask blockTask;
    public UnblockRetryTask unblockTask;
    public BlockListSyncTask blockListTask;

    /**
     * Each is replaced by the task that starts a request. The status attribute is written into
     * blockState.index and unblockState.index, which the retry tasks poll. blockListState collects
     * numbers, sequence numbers and the last type-5 value across list packets.
     */
    public Slot blockState;
    public Record unblockState;
    public IdAllocator blockListState;

    public static BlockListManager instance;

    /**
     * Creates the instance lazily, so the constructor, and with it the receiver registration, runs
     * only when instance is still null. sipProvider is refreshed on every call, so callers always
     * get the SIPProvider.getInstance() current at the time of the call.
     */
    public static BlockListManager getInstance() {
        if (instance == null) {
            instance = new BlockListManager();
        }
        // Packets go out through the signalling client running now.
        instance.sipProvider = SIPProvider.getInstance();
        return instance;
    }

    /**
     * sipProvider is not set here. A manager built with new directly has a null sipProvider until
     * it is assigned, and every task the receiver starts needs it.
     */
    public BlockListManager() {
        // Receiver for block, unblock and block-list requests, on the app's in-process broadcast bus.
        IntentFilter filter = new IntentFilter("CONTACT_BLOCK_ACTION");
        filter.addAction("CONTACT_UNBLOCK_ACTION");
        filter.addAction("GET_BLOCK_CONTACT_LIST_ACTION");
        LocalBroadcast.getInstance(AppContext.getInstance().context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("CONTACT_BLOCK_ACTION".equals(action)) {
                    String number = intent.getStringExtra("BLOCK_CONTACT_NUMBER_EXTRA");
                    // Each request runs on its own new thread, which keeps packet building and
                    // sending out of onReceive.
                    new Thread(new BlockTask(number)).start();
                } else if ("CONTACT_UNBLOCK_ACTION".equals(action)) {
                    String number = intent.getStringExtra("UNBLOCK_CONTACT_NUMBER_EXTRA");
                    new Thread(new UnblockTask(number)).start();
                } else if ("GET_BLOCK_CONTACT_LIST_ACTION".equals(action)) {
                    new Thread(new BlockListRequestTask()).start();
                }
            }
        }, filter);
    }

    /**
     * Builds a type-39 message with one attribute of type 1 that holds the username, and returns
     * the total length. Example: username "alice" (5 bytes) ends at offset 8 + 5 = 13, so bytes 2
     * and 3 become 0 and 13.
     */
    public int buildBlockListRequest(byte[] buffer) {
        buffer[0] = 0;
        buffer[1] = 39;
        buffer[4] = 0;
        buffer[5] = 1;
        // String.getBytes() uses the platform default charset, so the length counts encoded bytes,
        // not characters.
        byte[] bytes = sipProvider.getUsername().getBytes();
        buffer[6] = 0;
        // The length is one byte with the high byte fixed at 0. The username must stay under 256
        // bytes for this field to match the bytes written after it.
        buffer[7] = (byte) bytes.length;
        int offset = 8;
        int index = 0;
        while (index < bytes.length) {
            buffer[offset] = bytes[index];
            index++;
            offset++;
        }
        // The total length is written last because it is only known once the attributes are in
        // place. It counts the 4-byte header, big-endian.
        buffer[2] = (byte) ((offset >> 8) & 255);
        buffer[3] = (byte) (offset & 255);
        return offset;
    }

    /**
     * Same layout as the list request but with message type 37. No contact number goes out here;
     * the number is sent only in the reply that processBlockResponse builds once the server sends
     * a type-5 value.
     */
    public int buildBlockRequest(byte[] buffer) {
        buffer[0] = 0;
        buffer[1] = 37;
        buffer[4] = 0;
        buffer[5] = 1;
        byte[] bytes = sipProvider.getUsername().getBytes();
        buffer[6] = 0;
        buffer[7] = (byte) bytes.length;
        int offset = 8;
        int index = 0;
        while (index < bytes.length) {
            buffer[offset] = bytes[index];
            index++;
            offset++;
        }
        buffer[2] = (byte) ((offset >> 8) & 255);
        buffer[3] = (byte) (offset & 255);
        return offset;
    }

    /**
     * Type-39 request for one list packet by sequence number. It carries the username (1), the
     * stored type-5 value (5), a hash (2) and the sequence (33). The caller must pass a non-null
     * nonce; sendMissingBlockListRequest passes blockListState.name.
     */
    public int buildMissingBlockRequest(byte[] buffer, String nonce, int packetSeq) {
        buffer[0] = 0;
        buffer[1] = 39;
        buffer[4] = 0;
        buffer[5] = 1;
        byte[] bytes = sipProvider.getUsername().getBytes();
        buffer[6] = 0;
        buffer[7] = (byte) bytes.length;
        int offset = 8;
        int index = 0;
        while (index < bytes.length) {
            buffer[offset] = bytes[index];
            index++;
            offset++;
        }
        buffer[offset++] = 0;
        buffer[offset++] = 5;
        byte[] nonceBytes = nonce.getBytes();
        buffer[offset++] = 0;
        buffer[offset++] = (byte) (nonceBytes.length);
        index = 0;
        while (index < nonceBytes.length) {
            buffer[offset] = nonceBytes[index];
            index++;
            offset++;
        }
        buffer[offset++] = 0;
        buffer[offset++] = 2;
        // The hash input is the nonce, then the username, then the password. This is the same
        // order as the authenticated replies built in the response handlers.
        ByteArray hash = new ByteArray(100);
        ByteArray hashInput = new ByteArray(100);
        hashInput.append(nonce).append(sipProvider.getUsername()).append(sipProvider.getPassword());
        ByteArrayHasher.hash(hash, hashInput);
        byte[] hashBytes = hash.getBytes();
        buffer[offset++] = 0;
        buffer[offset++] = (byte) (hashBytes.length);
        index = 0;
        while (index < hashBytes.length) {
            buffer[offset] = hashBytes[index];
            index++;
            offset++;
        }
        buffer[offset++] = 0;
        buffer[offset++] = 33;
        buffer[offset++] = 0;
        buffer[offset++] = 2;
        // The sequence value goes low byte first, unlike the big-endian header and length fields.
        // Example: packetSeq 258 is written as 2 then 1.
        buffer[offset++] = (byte) (packetSeq & 255);
        buffer[offset++] = (byte) ((packetSeq >> 8) & 255);

        buffer[2] = (byte) ((offset >> 8) & 255);
        buffer[3] = (byte) (offset & 255);
        return offset;
    }

    /**
     * Same layout as buildBlockRequest with message type 43. The contact number is again sent only
     * in the authenticated reply.
     */
    public int buildUnblockRequest(byte[] buffer) {
        buffer[0] = 0;
        buffer[1] = 43;
        buffer[4] = 0;
        buffer[5] = 1;
        byte[] bytes = sipProvider.getUsername().getBytes();
        buffer[6] = 0;
        buffer[7] = (byte) bytes.length;
        int offset = 8;
        int index = 0;
        while (index < bytes.length) {
            buffer[offset] = bytes[index];
            index++;
            offset++;
        }
        buffer[2] = (byte) ((offset >> 8) & 255);
        buffer[3] = (byte) (offset & 255);
        return offset;
    }

    /**
     * Parses a block reply into a status (attribute 3) and a type-5 value, then either answers
     * that value with an authenticated block request or, on status 0 or 1, applies the block
     * locally and stops the retry thread.
     */
    public void processBlockResponse(byte[] buffer) {
        if (buffer.length < 4) {
            return;
        }
        // The declared length is clamped to the bytes actually received. Example: a header
        // claiming 300 in a 120-byte buffer parses only 120.
        int length = Math.min((buffer[3] & 255) | ((buffer[2] << 8) & 65280), buffer.length);
        int offset = 4;
        int status = -1;
        String nonce = null;
        // Each pass needs a full 4-byte attribute header (type, length). Fewer remaining bytes end
        // the loop.
        while (offset + 4 <= length) {
            int type = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
            int valueLength = ((buffer[offset + 2] << 8) & 65280) | (buffer[offset + 3] & 255);
            offset += 4;
            // An attribute whose value would run past the clamped length stops parsing, so a
            // truncated last attribute is ignored.
            if (offset + valueLength > length) {
                break;
            }
            // A type-5 attribute with zero length falls into this branch and is skipped like any
            // unknown type.
            if (type != 5 || valueLength <= 0) {
                if (type == 3 && valueLength >= 2) {
                    // Storing the status in blockState.index makes BlockRetryTask stop resending
                    // at its next check, because that task resends only while index is -1.
                    status = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
                    blockState.index = status;
                    Timber.v("Block STATUS: " + status);
                    // Only the two status bytes are consumed here, whatever valueLength says.
                    offset += 2;
                } else {
                    offset += valueLength;
                }
            } else {
                ByteArray byteArray = new ByteArray(buffer, offset, valueLength);
                str(byteArray);
                nonce = byteArray.toString();
                offset = offset + valueLength;
            }
        }
        // Only a type-5 value with no status gets an answer. A packet with both, or with neither,
        // sends nothing from this branch.
        if (nonce != null && status == -1) {
            int index = 0;
            int pos = 8;
            byte[] reply = new byte[1000];
            // The number to block comes from the Slot that BlockTask filled. A newer BlockTask
            // replaces it, so the reply always names the latest requested number.
            String label = blockState.label;
            reply[0] = 0;
            reply[1] = 37;
            reply[4] = 0;
            reply[5] = 1;
            byte[] bytes = this.sipProvider.getUsername().getBytes();
            reply[6] = 0;
            reply[7] = (byte) bytes.length;
            while (index < bytes.length) {
                reply[pos] = bytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 5;
            byte[] nonceBytes = nonce.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (nonceBytes.length);
            index = 0;
            while (index < nonceBytes.length) {
                reply[pos] = nonceBytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 2;
            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            hashInput.append(nonce).append(this.sipProvider.getUsername()).append(this.sipProvider.getPassword());
            ByteArrayHasher.hash(hash, hashInput);
            byte[] hashBytes = hash.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (hashBytes.length);
            index = 0;
            while (index < hashBytes.length) {
                reply[pos] = hashBytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 32; //MEDIA_ID_BLOCKLIST_CONTACT_NUMBER
            byte[] labelBytes = label.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (labelBytes.length);
            index = 0;
            while (index < labelBytes.length) {
                reply[pos] = labelBytes[index];
                index++;
                pos++;
            }
            reply[2] = (byte) ((pos >> 8) & 255);
            reply[3] = (byte) (pos & 255);
            // The datagram length is pos, so only the written bytes of the 1000-byte buffer are
            // sent.
            DatagramPacket datagramPacket = new DatagramPacket(reply, pos);
            datagramPacket.setSocketAddress(sipProvider.serverAddress);
            sipProvider.sendPacket(datagramPacket);
        } else if (nonce == null && (status == 1 || status == 0)) {
            DialerService.DialerServiceConnection holder = SIPProvider.appState.serviceHolder;
            // The local update runs only when the dialer service does not already report the
            // number as blocked, so a repeated success reply does not push a second update.
            if (!holder.isBlocked(blockState.label)) {
                String number = blockState.label;
                DialerService.DialerServiceConnection connection =
                        SIPProvider.appState.serviceHolder;
                n1_2.runOnCachedPool(new k_2(number, 5));
                try {
                    // The update has the shape {"cont":{"mem":"<number>","block":1}}.
                    HashMap<String, Object> map = new HashMap<>();
                    HashMap<String, Object> contact = new HashMap<>();
                    contact.put("mem", number);
                    contact.put("block", 1);
                    map.put("cont", contact);
                    connection.dialerService.sendContactUpdate(new JSONObject(map).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The interrupt makes the Thread.sleep in BlockRetryTask throw, and its run returns.
            // It runs whether or not the number was already blocked.
            blockThread.interrupt();
        }
    }

    private static void str(ByteArray byteArray) {
        Timber.v("PASSWORD_NONCE: " + byteArray);
    }

    /**
     * Parses one block-list packet. A packet with a type-5 value is answered with an authenticated
     * list request. Any other packet counts as a data packet: its numbers are collected, its
     * sequence is recorded and the sync thread is restarted.
     */
    public void processBlockListResponse(byte[] buffer) {
        String str = null;
        ArrayList<String> labels = new ArrayList<String>();
        if (buffer.length < 4) {
            return;
        }
        int length = Math.min((buffer[3] & 255) | ((buffer[2] << 8) & 65280), buffer.length);
        int offset = 4;
        // nextId stays -1 when no type-23 attribute arrives. packetSeq stays 0 when no type-24
        // attribute arrives, so such a packet is recorded as sequence 0.
        int nextId = -1;
        int packetSeq = 0;
        while (offset + 4 <= length) {
            int type = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
            int valueLength = ((buffer[offset + 2] << 8) & 65280) | (buffer[offset + 3] & 255);
            offset += 4;
            if (offset + valueLength > length) {
                break;
            }
            if (type != 5 || valueLength <= 0) {
                if (type == 24 && valueLength >= 2) {
                    packetSeq = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
                    offset += 2;
                    // maxCount keeps the highest sequence number seen across packets of this list
                    // request.
                    if (packetSeq > blockListState.maxCount) {
                        blockListState.maxCount = packetSeq;
                    }
                    Timber.v("CURRENT_PACKET_SEQ: " + packetSeq);
                } else if (type == 32 && valueLength > 0) {
                    ByteArray byteArray = new ByteArray(buffer, offset, valueLength);
                    // Numbers are trimmed before storing. They go into this packet's batch only
                    // when blockListState.labels.add reports them as new, so the batch handed on
                    // below holds just this packet's new entries.
                    String label = byteArray.toString().trim();
                    offset = offset + valueLength;
                    String concat = "BLOCK_CONTACT: ".concat(label);
                    if (this.blockListState.labels.add(label)) {
                        labels.add(label);
                    }
                    Timber.v(concat);
                } else if (type == 23 && valueLength >= 2) {
                    // The type-23 value is kept only in the type-5 branch below, so only packets
                    // that carry a type-5 value update blockListState.nextId.
                    nextId = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
                    offset += 2;
                } else {
                    offset += valueLength;
                }
            } else {
                ByteArray byteArray = new ByteArray(buffer, offset, valueLength);
                str = byteArray.toString();
                Timber.v("PASSWORD_NONCE: " + byteArray);
                offset = offset + valueLength;
                // Stored so that sendMissingBlockListRequest can reuse the latest value for its
                // hash.
                blockListState.name = str;
            }
        }
        if (str != null) {
            // nextId is the count that BlockListSyncTask compares with the number of recorded
            // sequences to decide the list is complete.
            if (nextId != -1) {
                blockListState.nextId = nextId;
            }
            // The authenticated list request carries username, type-5 value and hash, but no
            // contact number and no sequence attribute.
            byte[] reply = new byte[1000];
            reply[0] = 0;
            reply[1] = 39;
            reply[4] = 0;
            reply[5] = 1;
            byte[] bytes = this.sipProvider.getUsername().getBytes();
            reply[6] = 0;
            reply[7] = (byte) bytes.length;
            int index = 0;
            int pos = 8;
            while (index < bytes.length) {
                reply[pos] = bytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 5;
            byte[] nonceBytes = str.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (nonceBytes.length);
            index = 0;
            while (index < nonceBytes.length) {
                reply[pos] = nonceBytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 2;
            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            hashInput.append(str).append(this.sipProvider.getUsername()).append(this.sipProvider.getPassword());
            ByteArrayHasher.hash(hash, hashInput);
            byte[] hashBytes = hash.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (hashBytes.length);
            index = 0;
            while (index < hashBytes.length) {
                reply[pos] = hashBytes[index];
                index++;
                pos++;
            }
            reply[2] = (byte) ((pos >> 8) & 255);
            reply[3] = (byte) (pos & 255);
            DatagramPacket datagramPacket = new DatagramPacket(reply, pos);
            datagramPacket.setSocketAddress(sipProvider.serverAddress);
            sipProvider.sendPacket(datagramPacket);
        } else {
            IdAllocator state = blockListState;
            if (!state.reserved) {
                // reserved marks that at least one data packet arrived. From then on
                // BlockListSyncTask requests ids from getAvailableIds instead of resending the
                // plain list request.
                state.reserved = true;
            }
            // When usedIds.add does not report the sequence as new, the packet is a duplicate and
            // neither the restart nor the hand-off happens.
            if (state.usedIds.add(packetSeq)) {
                // Interrupting the sync thread restarts its five-pass cycle, so each new packet
                // buys more time before the list is treated as finished.
                blockListThread.interrupt();
                n1_2.runOnCachedPool(new w1_2(labels, 6));
            }
        }
    }

    /**
     * Mirrors processBlockResponse for message type 43. The status goes into unblockState.index,
     * and success clears the block on the local side.
     */
    public void processUnblockResponse(byte[] buffer) {
        if (buffer.length < 4) {
            return;
        }
        int length = Math.min((buffer[3] & 255) | ((buffer[2] << 8) & 65280), buffer.length);
        int offset = 4;
        int status = -1;
        String nonce = null;
        while (offset + 4 <= length) {
            int type = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
            int valueLength = ((buffer[offset + 2] << 8) & 65280) | (buffer[offset + 3] & 255);
            offset += 4;
            // As with block replies, a value that would overrun the clamped length ends parsing.
            if (offset + valueLength > length) {
                break;
            }
            if (type != 5 || valueLength <= 0) {
                if (type == 3 && valueLength >= 2) {
                    status = ((buffer[offset] << 8) & 65280) | (buffer[offset + 1] & 255);
                    unblockState.index = status;
                    Timber.v("Unblock STATUS: " + status);
                    offset += 2;
                } else {
                    offset += valueLength;
                }
            } else {
                ByteArray byteArray = new ByteArray(buffer, offset, valueLength);
                nonce = byteArray.toString();
                Timber.v("PASSWORD_NONCE: " + byteArray);
                offset = offset + valueLength;
            }
        }
        // A type-5 value without a status is answered with an authenticated type-43 request that
        // names unblockState.label.
        if (nonce != null && status == -1) {
            int index = 0;
            int pos = 8;
            byte[] reply = new byte[1000];
            String label = unblockState.label;
            reply[0] = 0;
            reply[1] = 43;
            reply[4] = 0;
            reply[5] = 1;
            byte[] bytes = this.sipProvider.getUsername().getBytes();
            reply[6] = 0;
            reply[7] = (byte) bytes.length;
            while (index < bytes.length) {
                reply[pos] = bytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 5;
            byte[] nonceBytes = nonce.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (nonceBytes.length);
            index = 0;
            while (index < nonceBytes.length) {
                reply[pos] = nonceBytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 2;
            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);

            // The hash input order (nonce, username, password) is the same as in every other
            // authenticated request here.
            hashInput.append(nonce).append(this.sipProvider.getUsername()).append(this.sipProvider.getPassword());
            ByteArrayHasher.hash(hash, hashInput);
            byte[] hashBytes = hash.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (hashBytes.length);
            index = 0;
            while (index < hashBytes.length) {
                reply[pos] = hashBytes[index];
                index++;
                pos++;
            }
            reply[pos++] = 0;
            reply[pos++] = 32;//MEDIA_ID_BLOCKLIST_CONTACT_NUMBER
            byte[] labelBytes = label.getBytes();
            reply[pos++] = 0;
            reply[pos++] = (byte) (labelBytes.length);
            index = 0;
            while (index < labelBytes.length) {
                reply[pos] = labelBytes[index];
                index++;
                pos++;
            }
            reply[2] = (byte) ((pos >> 8) & 255);
            reply[3] = (byte) (pos & 255);
            DatagramPacket datagramPacket = new DatagramPacket(reply, pos);
            datagramPacket.setSocketAddress(sipProvider.serverAddress);
            sipProvider.sendPacket(datagramPacket);
        } else if (nonce == null && (status == 1 || status == 0)) {
            DialerService.DialerServiceConnection holder = SIPProvider.appState.serviceHolder;
            // Inverse of the block check: the local update runs only while the number is still
            // reported as blocked.
            if (holder.isBlocked(unblockState.label)) {
                String number = unblockState.label;
                DialerService.DialerServiceConnection connection =
                        SIPProvider.appState.serviceHolder;
                n1_2.runOnCachedPool(new BackgroundTask(number, 6));
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    HashMap<String, Object> contact = new HashMap<>();
                    contact.put("mem", number);
                    // The update has the shape {"cont":{"mem":"<number>","block":0}}.
                    contact.put("block", 0);
                    map.put("cont", contact);
                    connection.dialerService.sendContactUpdate(new JSONObject(map).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Ends UnblockRetryTask through the InterruptedException in its sleep.
            unblockThread.interrupt();
        }
    }

    /**
     * Starts the same flow as a CONTACT_UNBLOCK_ACTION broadcast, on a new thread.
     */
    public void unblockContact(String str) {
        Thread thread = new Thread(new UnblockTask(str));
        thread.start();
    }

    /**
     * Requests one list packet by sequence number i, authenticated with the last type-5 value
     * stored in blockListState.name.
     */
    public void sendMissingBlockListRequest(int i) {
        try {
            Timber.v("sendMissingBlockListRequest");
            IdAllocator state = blockListState;
            byte[] buffer = new byte[1000];
            int buildMissingBlockRequest = buildMissingBlockRequest(buffer, state.name, i);
            DatagramPacket datagramPacket = new DatagramPacket(buffer, buildMissingBlockRequest);
            datagramPacket.setSocketAddress(sipProvider.serverAddress);
            sipProvider.sendPacket(datagramPacket);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Starts a block request. It installs a new Slot before sending, so a reply that arrives
     * afterwards updates the state for this number.
     */
    public class BlockTask implements Runnable {
        public String number;

        public BlockTask(String str) {
            this.number = str;
        }

        @Override
        public void run() {
            try {
                blockState = new Slot();
                blockState.label = number;
                Timber.v("block");
                byte[] buffer = new byte[1000];
                int buildBlockRequest = buildBlockRequest(buffer);
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buildBlockRequest);
                datagramPacket.setSocketAddress(sipProvider.serverAddress);
                sipProvider.sendPacket(datagramPacket);
                // The retry thread starts only after the first send succeeds. If building or
                // sending throws, no retry is started.
                blockTask = new BlockListManager.BlockRetryTask();
                blockThread = new Thread(blockTask);
                blockThread.start();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Unblock counterpart of BlockTask, using a new Record as unblockState.
     */
    public class UnblockTask implements Runnable {
        public String number;

        public UnblockTask(String str) {
            this.number = str;
        }

        @Override
        public void run() {
            try {
                unblockState = new Record();
                unblockState.label = number;
                Timber.v("unblock");
                byte[] buffer = new byte[1000];
                int buildUnblockRequest = buildUnblockRequest(buffer);
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buildUnblockRequest);
                datagramPacket.setSocketAddress(sipProvider.serverAddress);
                sipProvider.sendPacket(datagramPacket);
                unblockTask = new BlockListManager.UnblockRetryTask();
                unblockThread = new Thread(unblockTask);
                unblockThread.start();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Resends the plain block request up to five times, 2 seconds apart. The first check comes 2
     * seconds after the first send, so at most six requests go out over about 10 seconds.
     */
    public class BlockRetryTask implements Runnable {
        public BlockRetryTask() {
        }

        @Override
        public void run() {
            byte[] buffer;
            DatagramPacket datagramPacket;
            int buildBlockRequest;
            boolean retry = true;
            for (int i = 0; retry && i < 5; i++) {
                try {
                    Thread.sleep(2000);
                    // blockState is read on every pass. If a newer BlockTask replaces it, this
                    // loop follows the newer state.
                    if (blockState.index == -1) {
                        buffer = new byte[1000];
                        buildBlockRequest = buildBlockRequest(buffer);
                        datagramPacket = new DatagramPacket(buffer, buildBlockRequest);
                        datagramPacket.setSocketAddress(sipProvider.serverAddress);
                        sipProvider.sendPacket(datagramPacket);
                    } else {
                        retry = false;
                    }
                } catch (InterruptedException e) {
                    Timber.e(e);
                    return;
                }

            }
        }
    }

    /**
     * Unblock counterpart of BlockRetryTask, polling unblockState.index and stopped by
     * processUnblockResponse.
     */
    public class UnblockRetryTask implements Runnable {
        public UnblockRetryTask() {
        }

        @Override
        public void run() {
            byte[] buffer;
            DatagramPacket datagramPacket;
            int buildUnblockRequest;
            boolean retry = true;
            for (int i = 0; retry && i < 5; i++) {
                try {
                    Thread.sleep(2000);
                    if (unblockState.index == -1) {
                        buffer = new byte[1000];
                        buildUnblockRequest = buildUnblockRequest(buffer);
                        datagramPacket = new DatagramPacket(buffer, buildUnblockRequest);
                        datagramPacket.setSocketAddress(sipProvider.serverAddress);
                        sipProvider.sendPacket(datagramPacket);
                    } else {
                        retry = false;
                    }
                } catch (InterruptedException e) {
                    Timber.e(e);
                    return;
                }

            }
        }
    }

    /**
     * Watches a list download. Before any data packet it resends the list request. Afterwards it
     * requests each id from getAvailableIds. After the passes it waits 10 seconds and hands all
     * collected numbers on.
     */
    public class BlockListSyncTask implements Runnable {
        @Override
        public void run() {
            // An interrupt signals a newly received list packet and restarts the retry cycle.
            restart:
            while (true) {
                boolean sendBroadcast = true;
                int count = 0;
                // At most five passes of 2 seconds each, ended early once the list counts as
                // complete or e_2.f returns false.
                while (sendBroadcast && count < 5) {
                    try {
                        Thread.sleep(2000);
                        IdAllocator state = blockListState;
                        if (state.reserved) {
                            ArrayList<Integer> availableIds = state.getAvailableIds();
                            if (availableIds.size() > 0) {
                                for (Integer id : availableIds) {
                                    int intValue = id;
                                    // Spins for at least 20 ms before each request to space the
                                    // sends out. An interrupt during the spin only sets the flag,
                                    // so the next Thread.sleep throws at once.
                                    for (long currentTimeMillis = System.currentTimeMillis(); System.currentTimeMillis() - currentTimeMillis <= 20; ) {
                                    }
                                    sendMissingBlockListRequest(intValue);
                                }
                                sendBroadcast = true;
                            } else if (blockListState.usedIds.size() == blockListState.nextId) {
                                sendBroadcast = false;
                            }
                            // count increases even while ids are still being requested, so the ids
                            // are retried at most five times before the wait below.
                            count++;
                        } else {
                            count++;
                            if (com.google.common.math.e_2.f(sipProvider.context)) {
                                byte[] buffer = new byte[1000];
                                int buildBlockListRequest = buildBlockListRequest(buffer);
                                DatagramPacket datagramPacket = new DatagramPacket(buffer, buildBlockListRequest);
                                datagramPacket.setSocketAddress(sipProvider.serverAddress);
                                sipProvider.sendPacket(datagramPacket);
                            } else {
                                // When e_2.f returns false, the plain list request is not resent
                                // and the passes end.
                                sendBroadcast = false;
                            }
                        }
                    } catch (InterruptedException e) {
                        Timber.e(e);
                        // The restarted cycle begins with count 0 and sendBroadcast true.
                        continue restart;
                    } catch (Exception e2) {
                        Timber.e(e2);
                    }
                }
                try {
                    // An interrupt during this wait is only logged, so a packet arriving now does
                    // not restart the cycle. The hand-off below just happens sooner.
                    Thread.sleep(10000);
                } catch (InterruptedException e3) {
                    Timber.e(e3);
                }
                // Passes the whole accumulated blockListState.labels once, after which the thread
                // ends.
                n1_2.runOnCachedPool(new l_2(blockListState.labels, 7));
                return;
            }
        }

    }

    /**
     * Starts a list download. A new IdAllocator clears the numbers, sequences and stored type-5
     * value from any earlier download before the request goes out.
     */
    public class BlockListRequestTask implements Runnable {
        public BlockListRequestTask() {
        }

        @Override
        public void run() {
            try {
                Timber.v("sendBlockListRequest");
                blockListState = new IdAllocator();
                byte[] buffer = new byte[1000];
                int buildBlockListRequest = buildBlockListRequest(buffer);
                DatagramPacket datagramPacket = new DatagramPacket(buffer, buildBlockListRequest);
                datagramPacket.setSocketAddress(sipProvider.serverAddress);
                sipProvider.sendPacket(datagramPacket);
                // The sync thread starts after the first send. Any earlier sync thread still reads
                // blockListState on each pass, so it now sees this new state.
                blockListTask = new BlockListManager.BlockListSyncTask();
                blockListThread = new Thread(BlockListManager.this.blockListTask);
                blockListThread.start();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }
}
