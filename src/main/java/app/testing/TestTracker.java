package app.testing;

import com.elvalio.itelmobiledialer.testunit.TestType;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts of the start-up checks since the app started; TestReportTask logs them.
 */
public final class TestTracker {
    public static final ConcurrentHashMap<TestType, TestResult> results = new ConcurrentHashMap<>();
    public static volatile boolean running;
    public static long startTime;

    public static void record(TestType type) {
        TestResult result = results.get(type);
        if (running && result != null) {
            result.count++;
        }
    }
}
