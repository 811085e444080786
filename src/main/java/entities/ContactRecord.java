package entities;

import java.util.Date;

/**
 * One row of the SDK database's messageHistoryTimeline: the span of history already fetched for a
 * user or group.
 */
public class ContactRecord {
    public long id;
    public String groupOrUser;
    public Date fromDate;
    public Date toDate;
    public boolean isGroupChat;

    public ContactRecord() {
    }

    public ContactRecord(Builder builder) {
        groupOrUser = builder.groupOrUser;
        fromDate = builder.fromDate;
        toDate = builder.toDate;
        isGroupChat = builder.isGroupChat;
    }

    /** A timeline row to store; id is left for the table to assign. */
    public static final class Builder {
        public String groupOrUser;
        public Date fromDate;
        public Date toDate;
        public boolean isGroupChat;
    }
}
