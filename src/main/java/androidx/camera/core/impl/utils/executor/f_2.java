package androidx.camera.core.impl.utils.executor;

/**
 * Contact screen switches, set by AppDefaults and read by the contact list and details.
 */
public final class f_2 {
    public static boolean b;
    public static boolean c;
    public static boolean d;
    public static boolean e;
    public static boolean f;
    public static boolean g;
    public static boolean h;
    public static boolean i;
    public static boolean j;
    public static boolean k;
    public static boolean l;
    public static boolean m;
}
