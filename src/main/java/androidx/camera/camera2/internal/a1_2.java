package androidx.camera.camera2.internal;

import java.util.ArrayList;
import java.util.HashMap;

public final class a1_2 implements androidx.arch.core.util.Function
{
    /**
     * A shared stateless instance.
     */
    public static final a1_2 a = new a1_2();

    @Override
    public Object apply(final Object o) {
        // The input is ignored and the result is always TRUE.
        return Boolean.TRUE;
    }

    // Adds the string, stores the list under the key and returns a new list with the given capacity
    public static ArrayList a(final ArrayList arrayList, final String s, final int n, final HashMap hashMap, final ArrayList list, final int n2) {
        arrayList.add(s);
        // n is boxed as the key, so an earlier list under the same key is replaced.
        hashMap.put(n, list);
        return new ArrayList(n2);
    }
}
