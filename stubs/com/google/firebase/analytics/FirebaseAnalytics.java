// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served by any
// registry here): events are kept in memory and sent nowhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Events logged so far, name and parameters. */
    public final List<Object[]> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    private boolean collectionEnabled = true;

    /** Logged only while collection is enabled. */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            events.add(new Object[] {name, params});
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
