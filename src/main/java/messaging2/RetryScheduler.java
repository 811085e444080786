/*
 * Process-wide singleton that runs ResendFailedMessagesTask again and again from a main-thread
 * Handler. Each run of retryRunnable starts a task and posts itself again, 10 s later at high
 * priority or 60 s later at low priority. The task in turn updates failedCount and the priority.
 * scheduleRetry restarts the loop so it fires in 3 s. The AtomicInteger counters are shared with
 * the task.
 */
package messaging2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class RetryScheduler {

    public Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            new ResendFailedMessagesTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            RetryScheduler reconnectionScheduler = RetryScheduler.getInstance(context);
            // The priority is read before this run's task reaches onPostExecute on the same main
            // thread, so the delay reflects earlier runs.
            reconnectionScheduler.handler.postDelayed(reconnectionScheduler.retryRunnable, (reconnectionScheduler.retryPriority.get() == RetryScheduler.HIGH_PRIORITY) ? RetryScheduler.SEND_MESSAGE_INTERVAL_XANODE : RetryScheduler.SEND_MESSAGE_INTERVAL_SOLID);
        }
    };
    public static RetryScheduler instance;
    public Context context;
    public Handler handler;

    public AtomicInteger retryPriority;
    public AtomicInteger pendingCount;
    public AtomicInteger failedCount;

    public static final int LOW_PRIORITY = 0;
    public static final int HIGH_PRIORITY = 1;

    public static final int SEND_MESSAGE_INTERVAL_SOLID = 60000;
    public static final int SEND_MESSAGE_INTERVAL_XANODE = 10000;

    public RetryScheduler(Context context) {
        // The application context is kept, so the long-lived singleton does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());

        // Starts at high priority, so the first repeat comes after 10 s.
        retryPriority = new AtomicInteger(HIGH_PRIORITY);
        pendingCount = new AtomicInteger(0);
        failedCount = new AtomicInteger(0);
    }

    public static RetryScheduler getInstance(Context context) {
        // Created on the first call; the context argument of any later call is ignored.
        if (instance == null) {
            instance = new RetryScheduler(context);
        }

        return instance;
    }


    /*
     * Runnable and Handler
     */
    public void scheduleRetry() {
        // Removing the pending posts first leaves only one scheduled run of retryRunnable.
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, 3000);
    }

    public void setRetryPriority(int priority) {
        retryPriority.set(priority);
        Timber.w("Retry priority hase set to: " + (priority == HIGH_PRIORITY ? "High" : "Message"));
    }
}
