package x;

import android.os.Build;
import android.util.Range;
import android.util.Size;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import dispatch.Quirk;

/**
 * Samsung devices whose camera crops more than it reports: only the verified sizes (b()) keep the
 * whole field of view. Some models have it only on some Android versions.
 */
public final class ExtraCroppingQuirk implements Quirk {
    private static final Map<String, Range<Integer>> MODELS = new HashMap<>();

    static {
        MODELS.put("SM-T580", null);
        MODELS.put("SM-J710MN", new Range<>(21, 26));
        MODELS.put("SM-A320FL", null);
        MODELS.put("SM-G570M", null);
        MODELS.put("SM-G610F", null);
        MODELS.put("SM-G610M", new Range<>(21, 26));
    }

    public static boolean isMatch() {
        if (!"SAMSUNG".equals(Build.BRAND.toUpperCase(Locale.US))) {
            return false;
        }
        String model = Build.MODEL.toUpperCase(Locale.US);
        if (!MODELS.containsKey(model)) {
            return false;
        }
        Range<Integer> apiLevels = MODELS.get(model);
        return apiLevels == null || apiLevels.contains(Build.VERSION.SDK_INT);
    }

    /** The verified size for the surface type, null for one without. */
    public Size b(SurfaceConfig.ConfigType type) {
        switch (type) {
            case PRIV:
                return new Size(1920, 1080);
            case YUV:
                return new Size(1280, 720);
            case JPEG:
                return new Size(3264, 1836);
            default:
                return null;
        }
    }
}
