package androidx.camera.camera2.internal;

import android.util.Log;

import java.util.ArrayList;

public final class u1_2 {
    /** Returns the element that sits {@code offset} positions before the end of the list. */
    public static Object a(ArrayList arrayList, int offset) {
        // Offset 1 gives the last element. For example, with size 5 and offset 2 it reads index 3.
        // Offset 0, or an offset above the size, throws IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() - offset);
    }

    /** Appends the message and logs the whole builder as an error under the given tag. */
    public static void b(StringBuilder sb, String message, String tag) {
        sb.append(message);
        // The log line also contains any text already in the builder, not just the appended
        // message.
        Log.e(tag, sb.toString());
    }
}
