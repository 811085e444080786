/*
 * Mutable CallEvent holding a name and a muted flag; the name is not null-checked.
 */
package app.events;

public class FlaggedNameEvent extends CallEvent {
    public String name;
    public boolean muted;

    public FlaggedNameEvent(String name, boolean muted) {
        this.name = name;
        this.muted = muted;
    }
}
