package android.support.v4.media;

import app.account2.PrefsStore;

/**
 * The app's shared string helpers, as the shrinker placed them in this package.
 */
public final class d_2 {
    /** The stored long under the key made of the builder's text, id and suffix. */
    public static long a(StringBuilder builder, String id, String suffix, long defaultValue) {
        return PrefsStore.getLong(builder.append(id).append(suffix).toString(), defaultValue);
    }

    public static String c(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends text, then the quote character, then the next label. */
    public static StringBuilder d(StringBuilder builder, String text, char quote, String label) {
        return builder.append(text).append(quote).append(label);
    }
}
