/*
 * Immutable CallEvent with enabled and muted flags plus an int count, all stored as passed.
 */
package app.events;

public final class StatusEvent extends CallEvent {
    public final int count;
    public final boolean enabled, muted;

    public StatusEvent(boolean enabled, boolean muted, int count) {
        this.enabled = enabled;
        this.muted = muted;
        this.count = count;
    }
}
