/*
 * Shared registry of EventListeners, reached through getInstance(), which creates the one bus on
 * first use. dispatchEvent offers an event to each registered listener, and any listener that
 * returns true is unregistered after that pass. Returning true therefore makes a listener receive
 * one event only.
 */
package app.events;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    public final Set<EventListener> listeners;
    public static EventBus instance;

    public EventBus() {
        listeners = Collections.synchronizedSet(new HashSet<EventListener>());
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void addListener(EventListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Removals are gathered and applied after the loop, because removing from the set while
     * iterating over it would throw ConcurrentModificationException.
     */
    public synchronized void dispatchEvent(final DialerEvent eventToDispatch, final CallEvent callEvent) {
        final List<EventListener> listenersToRemove = new ArrayList<>();
        for (final EventListener listener : listeners) {
            final boolean receivedEvent = listener.performOnEvent(eventToDispatch, callEvent);
            if (receivedEvent) {
                listenersToRemove.add(listener);
            }
        }
        listeners.removeAll(listenersToRemove);
    }

    public synchronized void removeListener(EventListener listener) {
        listeners.remove(listener);
    }
}
