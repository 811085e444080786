package app.glue;

import android.util.Log;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Runs when the analytics connector becomes available: AnalyticsBridge is registered for its
 * messages, and from then on the events of DeferredAnalytics go to analytics with the "clx"
 * origin instead of the placeholder logger.
 */
public final class DeferredAnalyticsHandler implements Deferred.DeferredHandler<AnalyticsConnector> {
    public final DeferredAnalytics analytics;

    public DeferredAnalyticsHandler(DeferredAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void handle(Provider<AnalyticsConnector> provider) {
        AnalyticsConnector connector = provider.get();
        AnalyticsBridge bridge = new AnalyticsBridge();
        AnalyticsConnector.AnalyticsConnectorHandle handle = connector.registerAnalyticsConnectorListener("clx", bridge);
        // Older analytics builds know the origin as "crash".
        if (handle == null) {
            handle = connector.registerAnalyticsConnectorListener("crash", bridge);
        }
        if (handle == null) {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.");
            return;
        }
        analytics.connector = (name, params) -> connector.logEvent("clx", name, params);
    }
}
