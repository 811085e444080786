/*
 * Callback for a history fetch that takes a success flag and a message string.
 */
package app.history;

public interface HistoryFetchListener {
    void onResult(boolean successful, String message);
}
