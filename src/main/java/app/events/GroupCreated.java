/*
 * Immutable event with a group name and its member list, both required to be non-null; the list
 * reference is kept as passed, not copied.
 */
package app.events;

import java.util.List;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class GroupCreated extends CallEvent {
    public final String groupName;
    public final List<String> members;

    public GroupCreated(String groupName, List<String> members) {
        super();
        checkNotNullParameter(groupName, "groupName");
        checkNotNullParameter(members, "members");
        this.groupName = groupName;
        this.members = members;
    }
}
