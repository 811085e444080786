package camera.quirk;

import android.os.Build;

import dispatch.Quirk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Huawei models that return a wrongly cropped still image.
 */
public class QuirkFour implements Quirk {
    public static final List<String> models = Arrays.asList("HUAWEI P20 LITE", "HUAWEI MATE 20 LITE", "ANE-LX1");

    public static boolean isEnabled() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)
                && models.contains(Build.MODEL.toUpperCase(Locale.US));
    }
}
