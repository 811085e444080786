/*
 * Callback for EventBus; returning true from performOnEvent unregisters the listener.
 */
package app.events;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

public interface EventListener {
    boolean performOnEvent(DialerEvent dialerEvent, CallEvent event);
}
