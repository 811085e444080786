package app.events;

public class FlaggedNameEvent extends CallEvent {
    public String name;
    public boolean flag;

    /**
     * Fields are stored as given with no d call, and they stay mutable.
     */
    public FlaggedNameEvent(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
