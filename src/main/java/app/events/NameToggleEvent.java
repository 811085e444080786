/*
 * Immutable CallEvent holding a name and a boolean flag; neither is checked.
 */
package app.events;

public final class NameToggleEvent extends CallEvent {
    public final boolean flag;
    public final String name;

    public NameToggleEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
