package app.account2;

import android.content.SharedPreferences;

/**
 * Read side of "DialerPreference" for values written straight into preferences under a
 * PrefCrypto key (the language choice, for example).
 */
public class PrefReader {
    public static SharedPreferences preferences;

    public static int getInt(String key, int defValue) {
        return preferences.getInt(PrefCrypto.safeEncrypt(key), defValue);
    }
}
