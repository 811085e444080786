package app.messaging;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State of one history download in MessageParser: the credentials the request packets are signed
 * with, which packets of the answer arrived, and the messages read so far (by call id, and the
 * parts of one multi-part message grouped under sender + receiver + time).
 */
public class MessageStore {
    public String user;
    public String password;
    public String secret;

    /** One flag per answer packet, by 1-based sequence number minus one. */
    public boolean[] receivedPackets;
    public int totalPackets;
    public int receivedCount;

    public final HashMap<String, Message2> messagesByCallId = new HashMap<>();
    public final HashMap<String, ArrayList<Message2>> messagePartGroups = new HashMap<>();

    public MessageStore() {
    }

    public MessageStore(String user, String password, String secret) {
        this.user = user;
        this.password = password;
        this.secret = secret;
    }

    /** True once every packet of the answer arrived. */
    public boolean isComplete() {
        return receivedPackets != null && receivedCount >= totalPackets;
    }

    /** Forgets the packets and messages, for the next request. */
    public void reset() {
        receivedPackets = null;
        totalPackets = 0;
        receivedCount = 0;
        messagesByCallId.clear();
        messagePartGroups.clear();
    }

    /** One message (or one part of one) read from the history answer. */
    public class Message2 {
        public String fromUser;
        public String toUser;
        public String message;
        public long timestamp;
        public int status;
        public String groupId;
        public String callId;
        public String itelInfo;
        public String fromTag;
        public int totalParts = 1;
        public int partNumber = 1;
        public int editCount;
        public long futureTimeStamp;
    }
}
