// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core), whose real start-up
// needs an app id and Facebook's servers: here it only records that the app initialised it.
// Member names are the ones the app's code calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
