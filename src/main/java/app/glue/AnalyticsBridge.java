/*
 * Receives messages from the Firebase Analytics connector and routes each named event to one of
 * two listeners, chosen by the origin tag in its parameters.
 */
package app.glue;

import android.os.Bundle;
import android.util.Log;

import analytics.AnalyticsEventListener;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Locale;

public class AnalyticsBridge implements AnalyticsConnector.AnalyticsConnectorListener {
   public AnalyticsEventListener appListener;
   public AnalyticsEventListener crashlyticsListener;

   @Override
   public void onMessageTriggered(int id, Bundle extras) {
      Locale locale = Locale.US;
      String message = String.format(locale, "Analytics listener received message. ID: %d, Extras: %s", id, extras);
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
         Log.v("FirebaseCrashlytics", message, (Throwable)null);
      }

      // extras must not be null, and a message without a name is dropped.
      String name = extras.getString("name");
      if (name != null) {
         Bundle params = extras.getBundle("params");
         // A missing params bundle becomes an empty one, so the origin lookup yields null and the
         // event goes to appListener.
         if (params == null) {
            params = new Bundle();
         }

         String origin = params.getString("_o");
         AnalyticsEventListener listener;
         // Only origin "clx" selects crashlyticsListener; if the chosen listener is unset, the
         // event is dropped.
         if ("clx".equals(origin)) {
            listener = this.crashlyticsListener;
         } else {
            listener = this.appListener;
         }

         if (listener != null) {
            listener.onEvent(name, params);
         }

      }
   }
}
