package app.testing;

import android.util.Log;

import java.util.TimerTask;

/**
 * Logs the tracked results once, then stops the tracking.
 */
public final class TestReportTask extends TimerTask {
    @Override
    public void run() {
        long seconds = (System.currentTimeMillis() - TestTracker.startTime) / 1000;
        Log.i("TestTracker", "after " + seconds + " s: " + TestTracker.results.values());
        TestTracker.running = false;
    }
}
