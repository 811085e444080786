package android.support.v4.media;

/** Shared string helper. */
public final class g_2 {
    /** The three parts joined, e.g. nonce + user + password for a digest. */
    public static String c(String first, String second, String third) {
        return first + second + third;
    }
}
