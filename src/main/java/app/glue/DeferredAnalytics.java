/*
 * Wraps a deferred analytics connector with placeholder breadcrumb and event handlers. These stay
 * in place until the DeferredAnalyticsHandler registered at construction replaces them. While the
 * placeholder BreadcrumbRegistrar is installed, SelectionCallbacks.handle queues breadcrumbs in
 * deferredEvents.
 */
package app.glue;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEventLogger;
import app.breadcrumbs.BreadcrumbEvent;
import app.breadcrumbs.BreadcrumbHandler;
import app.breadcrumbs.BreadcrumbRegistrar;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

public class DeferredAnalytics {
   public final Deferred<AnalyticsConnector> provider;
   /**
    * Both handler fields are volatile, so a swap made by one thread is seen by other threads
    * without locking.
    */
   public volatile BreadcrumbHandler breadcrumbHandlerDelegate;
   public volatile AnalyticsEventLogger connector;
   public final List<BreadcrumbEvent> deferredEvents;

   public DeferredAnalytics(Deferred<AnalyticsConnector> analytics) {
      BreadcrumbRegistrar breadcrumbDelegate = new BreadcrumbRegistrar();
      // Until the connector is available, events are only logged as skipped.
      AnalyticsEventLogger breadcrumbSource = (name, params) ->
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
      this.provider = analytics;
      this.breadcrumbHandlerDelegate = breadcrumbDelegate;
      this.deferredEvents = new ArrayList<>();
      this.connector = breadcrumbSource;
      // Registration comes last, so every field is already assigned when the handler receives this
      // instance.
      analytics.whenAvailable(new DeferredAnalyticsHandler(this));
   }
}
