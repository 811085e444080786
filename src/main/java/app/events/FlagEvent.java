/*
 * Immutable CallEvent carrying one boolean flag and no other data.
 */
package app.events;

public final class FlagEvent extends CallEvent {
    public final boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
