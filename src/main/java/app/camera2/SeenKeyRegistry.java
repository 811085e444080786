/*
 * Static string set: addIfNew returns true only for a key not already added since clearAll.
 */
package app.camera2;

import java.util.HashSet;
import java.util.Set;

public class SeenKeyRegistry {
    public static Set<String> seenKeys = new HashSet<>();

    public static boolean addIfNew(String key) {
        return seenKeys.add(key);
    }

    public static void clearAll() {
        seenKeys.clear();
    }
}
