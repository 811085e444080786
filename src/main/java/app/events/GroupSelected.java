/*
 * Immutable event carrying one group id, which must be non-null or the constructor throws.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class GroupSelected extends CallEvent {
    public final String groupId;

    public GroupSelected(String groupId) {
        super();
        checkNotNullParameter(groupId, "groupId");
        this.groupId = groupId;
    }
}
