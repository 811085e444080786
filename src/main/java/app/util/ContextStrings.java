package app.util;

import android.content.Context;

/** Strings made from the app's package name, such as its FileProvider authority. */
public final class ContextStrings {

    /** Appends the package name and then suffix to builder, e.g. "com.cybtel.app.provider". */
    public static String buildAuthority(Context context, StringBuilder builder, String suffix) {
        builder.append(context.getPackageName());
        builder.append(suffix);
        return builder.toString();
    }
}
