package kn;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics: BaseApplication stores the FirebaseAnalytics instance here, sign-up logs
 * its events through it. e is set once the dialer service's signalling client is open (auto
 * sign-up waits for it), and once d() has switched collection on.
 */
public final class l_2 {
    public static FirebaseAnalytics c;
    public static boolean e;

    public static void d() {
        if (c != null) {
            c.setAnalyticsCollectionEnabled(true);
            e = true;
        }
    }
}
