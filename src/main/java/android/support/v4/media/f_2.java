package android.support.v4.media;

/**
 * The app's shared string helpers, as the shrinker placed them in this package.
 */
public final class f_2 {
    public static StringBuilder e(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String c(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
