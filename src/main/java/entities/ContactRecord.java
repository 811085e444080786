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
}
