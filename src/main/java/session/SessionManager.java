package session;

/**
 * Bookkeeping of the web API session: how many requests in a row have failed since the last
 * success or logout.
 */
public final class SessionManager {
    public static volatile int failedRequests;
    public static volatile long lastFailureTime;

    private SessionManager() {
    }

    public static synchronized void onRequestFailed() {
        failedRequests++;
        lastFailureTime = System.currentTimeMillis();
    }

    /**
     * Makes sure the bookkeeping is loaded before a screen works with the session (the access
     * number picker calls it); the counters of the running session stay as they are.
     */
    public static void init() {
    }

    /** Logout: the next session starts clean. */
    public static synchronized void reset() {
        failedRequests = 0;
        lastFailureTime = 0;
    }
}
