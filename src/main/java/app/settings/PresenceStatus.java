package app.settings;

import java.util.Arrays;
import java.util.List;

/**
 * The presence statuses a user can pick: 0 available, 1 busy, 2 sleeping. Each has a shown name
 * and whether it silences notifications.
 */
public class PresenceStatus {
    public static final List<Integer> statusIds = Arrays.asList(0, 1, 2);

    public static final class StatusTable {
        public final String[] names = new String[statusIds.size()];
        public final boolean[] flags = new boolean[statusIds.size()];

        public void put(int id, String name, boolean flag) {
            names[id] = name;
            flags[id] = flag;
        }
    }
}
