package calllog;

import java.util.Date;

/**
 * Public mutable fields with no logic; each starts at its Java default.
 */
public class CallRecord {

    public String callId;
    public String number;
    public String processedNumber;

    public int type;
    public Date date;
    public long duration;
    public int callRate;
    public String recordFilePath;
    public String groupId;
    public boolean isVideoCall;
    public boolean isDeleted;
    // Filled by the call log queries from the contact and block tables.
    public String name;
    public int callType;
    public boolean isBlocked;
}
