package app.account;

/**
 * Listener of a caller-number update on the server (CallerIdUpdateCallback, then
 * CallerIdResponseCallback); it is told when the update could not be made.
 */
public interface UnreadTracker {
    void onUpdateFailed();
}
