package androidx.window.layout;

import android.util.Log;

/** The app's tagged log lines, as the shrinker placed them in this package. */
public final class d_2 {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
