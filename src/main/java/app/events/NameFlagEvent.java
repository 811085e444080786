/*
 * Mutable CallEvent holding a name and an enabled flag, both stored as passed.
 */
package app.events;

public class NameFlagEvent extends CallEvent {
    public boolean enabled;
    public String name;

    public NameFlagEvent(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
