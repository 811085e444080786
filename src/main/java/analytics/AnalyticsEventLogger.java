package analytics;

import android.os.Bundle;

/** Takes a named analytics event with its parameters; DeferredAnalytics hands events on to one. */
public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
