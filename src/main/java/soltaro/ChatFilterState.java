package soltaro;

/**
 * query and caller start as empty strings, not null, and filterType starts at 0.
 */
public final class ChatFilterState {
    public int filterType;
    public String query = "";
    public String caller = "";
}
