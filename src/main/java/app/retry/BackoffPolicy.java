/*
 * Decides whether a request may be sent, based on the response codes seen so far. A 2xx, 401 or
 * 404 response resets the failure count. Any other code raises the count and sets a next-retry
 * time. canRequest refuses while failures exist and the clock has not passed that time. All
 * methods are synchronized on the instance.
 */
package app.retry;

import java.util.concurrent.TimeUnit;

import app.util.AppSettings;

public class BackoffPolicy {
    public static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long THIRTY_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(30);
    /**
     * Time source for both the deadline and the check against it.
     */
    public final AppSettings clock = AppSettings.getInstance();
    public long nextRetryTimeMillis;
    public int failureCount;

    public synchronized boolean canRequest() {
        if (this.failureCount != 0) {
            // A current time equal to the deadline still blocks; a request is allowed only once
            // the time is strictly later.
            if (this.clock.currentTimeMillis() <= this.nextRetryTimeMillis) {
                return false;
            }
        }
        return true;
    }

    public synchronized void onResponse(int responseCode) {
        long delayMillis;
        if (responseCode >= 200 && responseCode < 300 || responseCode == 401 || responseCode == 404) {
            synchronized (this) {
                // nextRetryTimeMillis is left as it was, since canRequest ignores it while the
                // count is zero.
                this.failureCount = 0;
            }
            return;
        }
        this.failureCount++;
        synchronized (this) {
            // Rate limiting and server errors back off exponentially, anything else waits a full day.
            if (responseCode == 429 || responseCode >= 500 && responseCode < 600) {
                // The delay is in milliseconds. A failureCount of 3 gives 2^3 = 8 plus a random 0
                // to 999, so 8 to 1007 ms. The 1,800,000 ms cap first applies at a count of 21,
                // because 2^21 = 2,097,152.
                delayMillis = (long) Math.min(Math.pow(2.0d, (double) this.failureCount) + ((long) (Math.random() * 1000.0d)), (double) THIRTY_MINUTES_MILLIS);
            } else {
                delayMillis = ONE_DAY_MILLIS;
            }
        }
        // The deadline is measured from the moment the response is handled, not from when the
        // request was sent.
        this.nextRetryTimeMillis = this.clock.currentTimeMillis() + delayMillis;
    }
}
