package app.messagedata;

import java.util.Date;

/**
 * One part of a multipart message in the SDK database's multipartmessages table.
 */
public class MessageRecord {
    public String callerId;
    public String callerIdLocal;
    public String number;
    public String groupId;
    public String fromTag;
    public Date date;
    public int multipartNumber;
    public boolean isDecrypted;
    public int totalParts;
    public boolean isOutgoing;
    public String messageContent;

    public MessageRecord() {
    }

    public MessageRecord(Builder builder) {
        callerId = builder.callerId;
        callerIdLocal = builder.callerIdLocal;
        number = builder.number;
        groupId = builder.groupId;
        fromTag = builder.fromTag;
        date = builder.date;
        multipartNumber = builder.multipartNumber;
        isDecrypted = builder.isDecrypted;
        totalParts = builder.totalParts;
        isOutgoing = builder.isOutgoing;
        messageContent = builder.messageContent;
    }

    public static final class Builder {
        public String callerId;
        public String callerIdLocal;
        public String number;
        public String groupId;
        public String fromTag;
        public Date date;
        public int multipartNumber;
        public boolean isDecrypted;
        public int totalParts;
        public boolean isOutgoing;
        public String messageContent;
    }
}
