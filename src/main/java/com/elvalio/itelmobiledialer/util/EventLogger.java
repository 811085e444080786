package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.EventParam;
import timber.log.Timber;

/**
 * Sends a named event with its parameters to Firebase Analytics.
 */
public final class EventLogger {
    public static volatile EventLogger instance;
    public final FirebaseAnalytics analytics;

    public EventLogger(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static EventLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (EventLogger.class) {
                if (instance == null) {
                    instance = new EventLogger(context);
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, EventParam... params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (EventParam param : params) {
                bundle.putString(param.key, param.value);
            }
        }
        Timber.i("analytics event %s", name);
        analytics.logEvent(name, bundle);
    }
}
