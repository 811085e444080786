/*
 * Immutable event with a group id, a member list and a boolean flag; none of them is null-checked,
 * and the list is kept as passed.
 */
package app.events;

import java.util.List;

public final class MembersUpdated extends CallEvent {
    public final List<String> members;
    public final String groupId;
    public final boolean flag;

    public MembersUpdated(String groupId, List<String> members, boolean flag) {
        this.groupId = groupId;
        this.members = members;
        this.flag = flag;
    }
}
