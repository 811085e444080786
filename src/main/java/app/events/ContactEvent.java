/*
 * Immutable event holding a number or a group id in one string plus a boolean flag; the string
 * must be non-null or the constructor throws.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class ContactEvent extends CallEvent {
    public final boolean flag;
    public final String numberOrGroupId;

    public ContactEvent(final String numberOrGroupId, final boolean flag) {
        super();
        checkNotNullParameter(numberOrGroupId, "NumberOrGroupId");
        this.numberOrGroupId = numberOrGroupId;
        this.flag = flag;
    }
}
