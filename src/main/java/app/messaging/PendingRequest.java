package app.messaging;

/**
 * A history sync request waiting in RequestQueue: whose history (a user or a group) is asked for,
 * from which time, up to which time, and after which message.
 */
public class PendingRequest {
    public final String userId;
    /** History is asked for from this time (ms); 0 asks from the beginning. */
    public final long timestamp;
    /** Upper time bound (ms); 0 means up to now. */
    public final long endTimestamp;
    /** Call id of the last message already held; "-1" when none. */
    public final String lastCallId;
    public final boolean isGroup;

    public PendingRequest(String userId, long timestamp, long endTimestamp, String lastCallId, boolean isGroup) {
        this.userId = userId;
        this.timestamp = timestamp;
        this.endTimestamp = endTimestamp;
        this.lastCallId = lastCallId;
        this.isGroup = isGroup;
    }

    @Override
    public String toString() {
        return "PendingRequest{" + userId + (isGroup ? " (group)" : "") + " from " + timestamp + " to " + endTimestamp + " after " + lastCallId + "}";
    }
}
