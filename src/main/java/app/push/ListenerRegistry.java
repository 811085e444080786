package app.push;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    /**
     * Iterated on every push; a HashSet, so no duplicates and no fixed order.
     */
    public static final Set<PushDataListener> listeners = new HashSet<>();

}
