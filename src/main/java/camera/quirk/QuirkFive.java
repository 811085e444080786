package camera.quirk;

import android.os.Build;

import dispatch.Quirk;

import java.util.Locale;

/**
 * Devices whose JPEG capture comes out rotated or washed out: some Samsung J7 and A3 phones and
 * the Xiaomi Redmi Note 4.
 */
public class QuirkFive implements Quirk {

    public static boolean isFirst() {
        return "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-J710");
    }

    public static boolean isSecond() {
        return "SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.MODEL.toUpperCase(Locale.US).startsWith("SM-A320");
    }

    public static boolean isThird() {
        return "XIAOMI".equalsIgnoreCase(Build.MANUFACTURER)
                && "REDMI NOTE 4".equals(Build.MODEL.toUpperCase(Locale.US));
    }
}
