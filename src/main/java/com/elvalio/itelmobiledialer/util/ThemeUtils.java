package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.util.TypedValue;

/** Reads values of the current theme. */
public class ThemeUtils {

    /** The colour a theme attribute (such as colorAccent) stands for in this context's theme. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.resourceId != 0) {
            return androidx.core.content.ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }
}
