package cameraoptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The camera event callbacks set on a session config; combine() hands them on as one list. */
public final class EventCallbacks {
    private final List<EventCallback> callbacks = new ArrayList<>();

    public EventCallbacks(EventCallback... callbacks) {
        this.callbacks.addAll(Arrays.asList(callbacks));
    }

    public static EventCallbacks createEmpty() {
        return new EventCallbacks();
    }

    public Combined combine() {
        return new Combined(callbacks);
    }

    public static final class Combined {
        public final List<EventCallback> callbacks;

        Combined(List<EventCallback> callbacks) {
            this.callbacks = Collections.unmodifiableList(new ArrayList<>(callbacks));
        }
    }
}
