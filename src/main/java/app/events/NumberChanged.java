package app.events;

import static mj.a.d;

public final class NumberChanged extends CallEvent {
    public final String newNumber;
    public final String extra;

    /**
     * newNumber passes through d, while extra is stored as given.
     */
    public NumberChanged(String newNumber, String extra) {
        super();
        d(newNumber, "newNumber");
        this.newNumber = newNumber;
        this.extra = extra;
    }
}
