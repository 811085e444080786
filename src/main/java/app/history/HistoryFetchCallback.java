/*
 * Adapts the boolean result of a history fetch to a ResponseCallback, and keeps the request's time
 * stamp, group id and number alongside it.
 */
package app.history;

import network.ResponseCallback;

public final class HistoryFetchCallback implements HistoryFetchListener {

    public final ResponseCallback listener;
    public final String groupId;
    public final String number;
    public final long toTimeStamp;

    public HistoryFetchCallback(final long timeStamp, final String groupId, final String number, final ResponseCallback apiResponseListener) {
        this.toTimeStamp = timeStamp;
        this.groupId = groupId;
        this.number = number;
        listener = apiResponseListener;
    }

    @Override
    public void onResult(final boolean successful, final String message) {
        // A successful result goes to onSuccess and any other result to onFailed, each with the
        // same message string.
        if (successful) {
            listener.onSuccess(message);
        } else {
            listener.onFailed(message);
        }
    }
}
