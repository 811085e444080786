/*
 * Immutable event pairing a group id with a new name; only newName is checked for null, so groupId
 * may be null.
 */
package app.events;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class GroupRenamed extends CallEvent {
    public final String groupId;
    public final String newName;

    public GroupRenamed(String groupId, String newName) {
        super();
        checkNotNullParameter(newName, "newName");
        this.groupId = groupId;
        this.newName = newName;
    }
}
