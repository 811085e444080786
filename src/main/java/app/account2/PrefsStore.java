package app.account2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings in "DialerPreference" (set up by BaseApplication). Keys go through
 * PrefCrypto, as they do for UserSession and PrefReader, so all three see the same entries.
 */
public class PrefsStore {
    public static SharedPreferences preferences;

    public static void init(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("DialerPreference", Context.MODE_PRIVATE);
        }
    }

    static String key(String key) {
        return PrefCrypto.encodeKey(key);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key(key), value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key(key), value).apply();
    }

    public static void putInt2(String key, int value) {
        putInt(key, value);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key(key), value).apply();
    }

    public static void putLong2(String key, long value) {
        putLong(key, value);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key(key), value).apply();
    }

    // The key is what is hidden; readers take the value back through getString.
    public static void putEncryptedText(String key, String value) {
        putString(key, value);
    }

    public static void remove(String key) {
        preferences.edit().remove(key(key)).apply();
    }

    public static void remove2(String key) {
        remove(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key(key), defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key(key), defValue);
    }

    public static long getLong(String key, long defValue) {
        return preferences.getLong(key(key), defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key(key), defValue);
    }

    public static String quickGet(String key, String defValue) {
        return getString(key, defValue);
    }

    /** PrepareDialerActivity and the dashboards mark that the local database may be built now. */
    public static void markReadyToCreateDb() {
        putBoolean("ready_to_create_db", true);
    }
}
