package data.provider;

/**
 * One call to be written to the call log (the log table): a call the server's history reported or
 * a group call that ended. app.chat.ChatHelper stores it.
 */
public class MessageRecord {
    public String callId;
    /** The other party; null for a group call. */
    public String number;
    /** The name shown instead of the number (a group's name). */
    public String name;
    public double rate;
    /** 1 when the call was charged, 0 when free. */
    public int status;
    /** Milliseconds. */
    public int duration;
    public boolean isGroupCall;
    /** Epoch milliseconds the call started. */
    public long date;
    /** The log type: 0 outgoing, 1 incoming, 2 missed, 3 call-through, 4/5 group call. */
    public short type;
    public String groupId;
}
