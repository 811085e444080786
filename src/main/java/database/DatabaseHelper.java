package database;

import android.content.Context;

/**
 * Marks in the dialer preferences whether this install has logged out: flag 0 after a logout.
 */
public final class DatabaseHelper {
    public static final String PREFERENCE = "DialerPreference";
    public static final String KEY_LOGGED_OUT = "logged_out_flag";

    private DatabaseHelper() {
    }

    public static void makeLoggedOutFlag(Context context, int flag) {
        // commit, not apply: logout ends the process right after this.
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit().putInt(KEY_LOGGED_OUT, flag).commit();
    }
}
