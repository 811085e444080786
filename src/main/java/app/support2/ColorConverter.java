/*
 * Provides static colour-math helpers that turn an L* lightness into relative luminance or an
 * opaque sRGB int, and gamma-expand 8-bit sRGB channels, all scaled against the D65 white point.
 * It also has two Logcat helpers that share one tag prefix, and a set of coroutine marker Symbols.
 * As a Firebase component factory, create pulls a Context, a lazy SettingsConfig provider and five
 * other components from the container and hands them to a translator constructor. The only state
 * shared between methods is the static constants.
 */
package app.support2;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import androidx.camera.core.a2_2;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdm;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdt;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzdy;
import com.google.android.gms.internal.firebase_ml_naturallanguage_translate.zzeh;

import com.google.firebase.components.ComponentContainer;

import kotlinx.coroutines.internal.Symbol;

import sdk.core.ComponentFactory;
import sdk.core.SettingsConfig;

public class ColorConverter implements com.google.firebase.components.ComponentFactory {

    /**
     * Shared factory instance; the class has no instance fields, so one object serves every create
     * call.
     */
    public static final com.google.firebase.components.ComponentFactory INSTANCE = new ColorConverter();
    /**
     * Each Symbol is a distinct marker object, and its string serves as its name.
     */
    public static final Symbol EMPTY = new Symbol("EMPTY");
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");
    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");
    /**
     * Joined into every tag that tag() builds, so all log lines from these helpers carry the same
     * prefix.
     */
    private static final String TAG_SUFFIX = "10105309";
    public static final float[][] SRGB_TO_XYZ = new float[][]{
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    public static final float[][] XYZ_TO_SRGB = new float[][]{
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    // Standard D65 white point in XYZ (normalized to Y=100)
    public static final float[] D65_WHITE_POINT = new float[]{95.047f, 100.0f, 108.883f};
    /**
     * The middle row holds the Rec. 709 luminance weights, so multiplying a linear RGB column by
     * it yields Y. The rows sum to about 0.95047, 1.0 and 1.08883, which is D65_WHITE_POINT
     * divided by 100.
     */
    public static final float[][] RGB_TO_XYZ_MATRIX = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };

    /**
     * The tag is the fixed "SecurityComp" prefix plus TAG_SUFFIX and a colon-space, combined with
     * baseTag.
     */
    public static String tag(String baseTag) {
        return a2_2.b("SecurityComp" + TAG_SUFFIX + ": ", baseTag);
    }

    /**
     * Both log helpers go through tag(), so only baseTag differs between callers.
     */
    public static void logError(String baseTag, String msg) {
        Log.e(tag(baseTag), msg);
    }

    public static void logInfo(String baseTag, String msg) {
        Log.i(tag(baseTag), msg);
    }

    /**
     * Converts an L* value to an sRGB color.
     *
     * @param lstar L* in L*a*b*
     * @return Color in sRGB
     */
    static public int lstarToArgb(float lstar) {
        // Values of L* below 1 clamp to black and values above 99 clamp to white, so the curve
        // math below only runs for 1..99.
        if (lstar < 1.0f)
            return Color.BLACK;
        if (lstar > 99.0f)
            return Color.WHITE;
        // fy inverts the CIE lightness function. For example, L*=50 gives fy=0.5690, whose cube is
        // 0.1842, so Y becomes 18.42 after scaling by 100.
        float fy = (lstar + 16f) / 116f;
        float y = lstar > 8.0f ? (fy * fy * fy) : (lstar / 903.2963f);

        // fx and fz take the same value as the Y ratio, so the colour has a*=b*=0 and comes out
        // neutral grey. For L*=50, x=95.047*0.1842≈17.51 and z≈20.06.
        boolean cubeExceedEpsilon = fy * fy * fy > 0.008856452f;
        float fx = cubeExceedEpsilon ? (fy * fy * fy) : ((116f * fy - 16f) / 903.2963f);
        float fz = cubeExceedEpsilon ? (fy * fy * fy) : ((116f * fy - 16f) / 903.2963f);

        float x = D65_WHITE_POINT[0] * fx;
        float z = D65_WHITE_POINT[2] * fz;

        // ColorUtils.XYZToColor expects XYZ on the 0-100 scale used here and returns an opaque
        // ARGB int.
        return ColorUtils.XYZToColor(x, D65_WHITE_POINT[1] * y, z);
    }

    /**
     * Undoes the sRGB transfer curve for a 0-255 channel and returns linear light on a 0-100
     * scale. For example, channel 128 gives 0.502, then ((0.502+0.055)/1.055)^2.4≈0.2159, so the
     * result is 21.59.
     */
    static public float gammaExpand(int channel) {
        float linear;
        float value = channel / 255f;
        // Dark values use the linear segment. For example, channel 10 gives 0.0392/12.92≈0.00304,
        // so the result is 0.304.
        if (value <= 0.04045f) {
            linear = value / 12.92f;
        } else {
            linear = (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
        }
        return linear * 100;
    }

    /**
     * Converts an L* value to an absolute Y value (luminance)
     * <p>
     * L* measures perceptual brightness, Y measures relative luminance.
     *
     * @param lstar L* in L*a*b*
     * @return Y in XYZ
     */
    static public float lstarToLuminance(float lstar) {
        float yNormalized;
        if (lstar > 8f) {
            // This is the same piecewise curve as lstarToArgb without clamping. L*=100 gives 100,
            // L*=50 gives 18.42, and L*=8 takes the linear branch, giving about 0.886.
            yNormalized = (float) Math.pow((lstar + 16.0) / 116.0, 3.0);
        } else {
            yNormalized = lstar / 903.2963f;
        }
        // Convert to Y scale (0-100 instead of 0-1)
        return yNormalized * 100F;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Dependencies are fetched in the translator constructor's parameter order. SettingsConfig
        // comes through getProvider, so a lazy Provider is passed rather than a resolved instance.
        com.google.firebase.ml.naturallanguage.translate.a.a_2 translator = new com.google.firebase.ml.naturallanguage.translate.a.a_2(componentContainer.get(Context.class),
                componentContainer.getProvider(SettingsConfig.class),
                componentContainer.get(zzdt.zzb.class).get(3),
                componentContainer.get(zzdm.class),
                componentContainer.get(zzdy.class),
                componentContainer.get(zzeh.class),
                componentContainer.get(ComponentFactory.class));
        return translator;
    }
}
