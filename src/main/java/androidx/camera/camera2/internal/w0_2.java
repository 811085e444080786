package androidx.camera.camera2.internal;

import java.util.List;

import androidx.room.util.TableInfo;
import androidx.arch.core.util.Function;
import timber.log.Timber;

public final class w0_2 implements Function {
    public static final w0_2 a = new w0_2();

    /** Returns whether the given list contains {@code Boolean.TRUE}. */
    @Override
    public Object apply(Object obj) {
        // Input that is not a List throws ClassCastException. An empty list, or one holding only
        // false or null, gives false.
        return ((List) obj).contains(Boolean.TRUE);
    }

    public static String a(String str, TableInfo first, String separator, TableInfo second) {
        // Both descriptions are concatenated through their string form, and null becomes "null".
        return str + first + separator + second;
    }

    /** Logs the message at info level and starts a builder with the given text. */
    public static StringBuilder b(String message, Object[] args, String text) {
        // The message is a Timber format string filled from args.
        Timber.i(message, args);
        return new StringBuilder().append(text);
    }
}
