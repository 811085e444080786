package android.support.v4.media;

import android.content.Intent;

/**
 * The app's shared string and intent helpers, as the shrinker placed them in this package.
 */
public final class e_2 {
    /** A builder that starts with prefix. */
    public static StringBuilder f(String prefix) {
        return new StringBuilder(prefix);
    }

    /** An intent for action with one string extra. */
    public static Intent a(String action, String key, String value) {
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        return intent;
    }

    /** The builder's text, then the class name, then suffix. */
    public static String b(Class<?> type, StringBuilder builder, String suffix) {
        return builder.append(type.getName()).append(suffix).toString();
    }
}
