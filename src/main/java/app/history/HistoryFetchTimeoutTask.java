/*
 * Background timer that waits thirty seconds and then, if its request is still registered, removes
 * it from the fetcher's three maps and reports a "timeout" failure to its listener.
 */
package app.history;

import android.os.AsyncTask;

public final class HistoryFetchTimeoutTask extends AsyncTask<Void, Void, Void> {
    @Override
    public Void doInBackground(Void... params) {
        try {
            Thread.sleep(30000L);
            // When handleResponse calls cancel(true), the sleep is interrupted, so an answered
            // request ends in the catch block instead of here.
            Long l = WebSocketHistoryFetcher.taskTimeStamps.remove(this);
            HistoryFetchListener apiResponseListener = WebSocketHistoryFetcher.listeners.remove(l);
            WebSocketHistoryFetcher.timeoutTasks.remove(l);
            if (apiResponseListener != null) {
                apiResponseListener.onResult(false, "timeout");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
}
