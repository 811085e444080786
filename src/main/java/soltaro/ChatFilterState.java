package soltaro;

/**
 * query and caller start as empty strings, not null, and filterType starts at 0.
 */
public final class ChatFilterState {
    public int filterType;
    public String query = "";
    public String caller = "";
    // Per message, as the status queries give it: counted or not, its caller id and ocid.
    public int count;
    public String callerId;
    public String ocid;
}
