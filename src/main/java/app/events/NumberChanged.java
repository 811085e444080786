/*
 * Immutable event carrying a new number, which must be non-null, and an extra string that may be
 * null.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class NumberChanged extends CallEvent {
    public final String newNumber;
    public final String extra;

    public NumberChanged(String newNumber, String extra) {
        super();
        checkNotNullParameter(newNumber, "newNumber");
        this.newNumber = newNumber;
        this.extra = extra;
    }
}
