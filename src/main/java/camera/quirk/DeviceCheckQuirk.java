package camera.quirk;

import android.os.Build;

import dispatch.Quirk;

import java.util.Locale;

/**
 * Samsung Galaxy S7 variants (by device name) and Nokia phones on API 27 or lower, which need the
 * flash fired before a still capture.
 */
public class DeviceCheckQuirk implements Quirk {

    public static boolean isMatch() {
        return "SAMSUNG".equalsIgnoreCase(Build.BRAND)
                && Build.DEVICE.toLowerCase(Locale.US).startsWith("hero");
    }

    public static boolean isAltMatch() {
        return "NOKIA".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1;
    }
}
