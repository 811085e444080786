package app.tasks3;

/**
 * One call of the call history fetched from the server (api/v2/clientCallHistory.jsp), with the
 * server's fields as text.
 */
public class CallLogEntry {
    /** Seconds the call lasted. */
    public String duration;
    public String cost;
    /** Epoch milliseconds the call connected. */
    public String connectTimestamp;
    public String callerId;
    public String dialedNumber;
    public String callType;
    /** callID, or cdrID where the server gives no callID. */
    public String mainId;
}
