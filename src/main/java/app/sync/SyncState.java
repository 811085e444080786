package app.sync;

/** Counts of the table updates the sync observers have seen (contacts, messages, subscribers), for the update log. */
public class SyncState {
    public int retryCount;
    public int successCount;
    public int failureCount;
}
