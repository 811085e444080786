package sms;

/**
 * An SMS (sent through the app or received as push type 110) on its way into the messages table
 * (MessageWriter), or out again for a retry.
 */
public class SmsRecord {
    public final String number;
    /** The number the SMS goes to or came from, as the operator sees it. */
    public final String mobileNumber;
    public final String groupId;
    public final String callerId;
    public String body;
    /** The text as it is sent. */
    public final String payload;
    public final long timestamp;
    public final int messageType;
    /** 1: received; 0: sent. */
    public final int direction;
    /** 0 while the SMS waits for its delivery, anything else once it is through. */
    public final int status;

    public SmsRecord(Builder builder) {
        this.number = builder.number != null ? builder.number : builder.address;
        this.mobileNumber = this.number;
        this.groupId = builder.groupId;
        this.callerId = builder.callerId != null ? builder.callerId
                : builder.callId != null ? builder.callId : builder.referenceId;
        this.body = builder.content == null ? "" : builder.content;
        this.payload = this.body;
        this.timestamp = builder.time > 0 ? builder.time : System.currentTimeMillis();
        this.messageType = builder.messageType != 0 ? builder.messageType : builder.type;
        this.direction = builder.direction;
        // A received SMS is through; a sent one waits for its delivery report.
        this.status = builder.direction == 1 ? 1 : 0;
    }

    public static SmsRecordBuilder builder() {
        return new SmsRecordBuilder();
    }

    /** The fields the callers fill; number and address, callerId, callId and referenceId are the same. */
    public static class Builder {
        public String number;
        public String address;
        public String groupId;
        public String callerId;
        public String callId;
        public String referenceId;
        public String content;
        public long time;
        public int messageType;
        public int type;
        public int direction;

        public SmsRecord build() {
            return new SmsRecord(this);
        }
    }

    /** The name MessageRetryTask uses for the builder. */
    public static class SmsRecordBuilder extends Builder {
    }
}
