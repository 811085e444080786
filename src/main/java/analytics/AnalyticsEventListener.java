package analytics;

import android.os.Bundle;

/** Hears an analytics event that AnalyticsBridge picked out of the connector's messages. */
public interface AnalyticsEventListener {
    void onEvent(String name, Bundle params);
}
