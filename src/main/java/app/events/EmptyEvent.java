package app.events;

/**
 * Event with no data
 */
public final class EmptyEvent extends CallEvent {
}
