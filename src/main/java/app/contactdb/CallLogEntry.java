package app.contactdb;

/**
 * One call record as the server's call history and the phone's call log give it, all values as
 * text. It also serves as the completion callback of a stored entity's save, update or delete.
 */
public class CallLogEntry {
    // From the phone's call log.
    public String key;
    public String number;
    public String seconds;
    public String time;
    public String type;
    public String rate;

    // From the server's call history.
    public String mainId;
    public String callerId;
    public String dialedNumber;
    public String callType;
    public String duration;
    public String cost;
    public String connectTimestamp;

    /**
     * Called once the database operation it was handed to has changed a row. A plain record
     * waits for nothing; a caller that does overrides this.
     */
    public void onSuccess() {
    }
}
