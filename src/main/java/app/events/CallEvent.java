package app.events;

/**
 * Data carried with a DialerEvent through EventBus. Each kind of event is a subclass holding
 * its own fields; listeners cast to the subclass the event type names.
 */
public class CallEvent {
    public CallEvent() {
    }
}
