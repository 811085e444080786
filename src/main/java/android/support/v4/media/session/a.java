package android.support.v4.media.session;

/**
 * The app's shared string helper, as the shrinker placed it in this package.
 */
public final class a {
    public static String b(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
