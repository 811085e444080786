package androidx.databinding;

/** The app's shared string helpers, as the shrinker placed them in this package. */
public final class k_2 {
    /** The builder's text followed by the value. */
    public static String a(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }

    /** The text with its end moved by endOffset (e.g. -2 drops the last two characters), from start. */
    public static String b(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }

    public static String c(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
