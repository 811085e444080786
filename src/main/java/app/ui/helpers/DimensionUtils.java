/*
 * Converts density-independent pixels to screen pixels.
 */
package app.ui.helpers;

import android.content.Context;
import android.util.DisplayMetrics;

public class DimensionUtils {
    /**
     * Converts dp to px.
     */
    public static int dpToPx(float dp, Context context) {
        // At 320 dpi the scale is 320/160 = 2, so 10 dp gives 20 px; the int cast drops fractions.
        return (int) (dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
