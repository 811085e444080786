package app.contacts2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identity for sign-up, login and the database key, and the number form that contacts are
 * subscribed under (digits with the country code, no "+").
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The Android ID: stable for this app on this device until a factory reset. */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The IMEI where the system still gives it (before Android 10, with the phone permission);
     * otherwise the unique id stands in.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    return imei;
                }
            } catch (SecurityException ignored) {
                // falls back to the unique id
            }
        }
        return getUniqueId(context);
    }

    /**
     * "+44 7911 123456", "0044...", "07911123456" (with country code "44") and "447911123456" all
     * give "447911123456".
     */
    public static String normalizePhoneNumber(String number, String countryCode) {
        if (number == null) {
            return null;
        }
        String digits = number.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+")) {
            return digits.substring(1).replace("+", "");
        }
        digits = digits.replace("+", "");
        if (digits.startsWith("00")) {
            return digits.substring(2);
        }
        String code = countryCode == null ? "" : countryCode.replace("+", "").trim();
        if (code.isEmpty() || digits.isEmpty() || digits.startsWith(code)) {
            return digits;
        }
        if (digits.startsWith("0")) {
            digits = digits.substring(1);
        }
        return code + digits;
    }
}
