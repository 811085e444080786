/*
 * A static wrapper over one SharedPreferences store that holds app settings as ints, booleans,
 * strings and boolean arrays. initDefaults must run before any other method, because prefs stays
 * null until then and every getter and setter goes through it. Writes use apply, so each one is
 * queued without waiting for disk. On the first launch, initDefaults seeds the privacy levels, the
 * media download flags and the default ringtone and notification sound URIs. Privacy levels are
 * stored as ints 0, 1 and 2 and read back as PrivacyStates.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.privacy.PrivacyStates;

public class AppPrefs {

    /**
     * Shared by every method and null until initDefaults assigns it.
     */
    public static SharedPreferences prefs;

    public static int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as true, not false.
        return prefs.getBoolean(key, true);
    }

    public static PrivacyStates getPrivacyState(String key) {
        // A missing key reads as 0, so an unset level and any value outside 0..2 both come back as
        // EveryOne.
        switch (getInt(key)) {
            case 0:
                return PrivacyStates.EveryOne;
            case 1:
                return PrivacyStates.MyContacts;
            case 2:
                return PrivacyStates.NoBody;
        }
        return PrivacyStates.EveryOne;
    }

    public static PrivacyStates getPrivacyStateOrDefault(String key, int defaultValue) {
        switch (getIntOrDefault(key, defaultValue)) {
            case 0:
                return PrivacyStates.EveryOne;
            case 1:
                return PrivacyStates.MyContacts;
            case 2:
                return PrivacyStates.NoBody;
        }
        // The fallback for stored values outside 0..2 is MyContacts here, unlike getPrivacyState.
        // For example, a stored 5 gives MyContacts, while a missing key gives whatever
        // defaultValue maps to.
        return PrivacyStates.MyContacts;
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the array as separate keys. Key "X" with four elements writes "XSize"=4 and then
     * "XIndex0" to "XIndex3", each through its own apply.
     */
    public static void putBooleanArray(boolean[] list, String key) {
        putInt(key + "Size", list.length);
        for (int i = 0; i < list.length; i++) {
            putBoolean(key + "Index" + i, list[i]);
        }
    }

    public static void initDefaults(Context context) {
        if (!TextUtils.isEmpty("ifta")) {
            prefs = context.getSharedPreferences("ACCOUNT_PREFERENCE" + "ifta", Context.MODE_PRIVATE);
            // An absent flag reads as true, so the defaults below are written only once. The flag
            // is cleared before the defaults are written.
            if (prefs.getBoolean("FIRST_LAUNCH", true)) {
                prefs.edit().putBoolean("FIRST_LAUNCH", false).apply();

                // Under the getPrivacyState mapping, 1 is MyContacts.
                putInt("PROFILE_PICTURE_PRIVACY", 1);
                putInt("STATUS_PRIVACY", 1);
                putBooleanArray(new boolean[]{true, true, true, true}, "MEDIA_ON_MOBILE_DATA");
                putBooleanArray(new boolean[]{true, true, true, true}, "MEDIA_ON_WIFI_DATA");
                putString("RINGTONE_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE).toString());
                putString("NOTIFICATION_TONE_URI", RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString());
            }
        }
    }
}
