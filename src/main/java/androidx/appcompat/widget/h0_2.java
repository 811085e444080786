package androidx.appcompat.widget;

/** Shared string helper. */
public final class h0_2 {
    public static String a(String prefix, Object value) {
        return prefix + value;
    }
}
