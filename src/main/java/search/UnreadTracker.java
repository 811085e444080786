package search;

/** A list that filters itself by the text typed on the dial pad. */
public interface UnreadTracker {
    void filter(String query);
}
