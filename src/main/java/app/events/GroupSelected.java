package app.events;

import static mj.a.d;

public final class GroupSelected extends CallEvent {
    public final String groupId;

    /**
     * groupId passes through d with its name before being stored.
     */
    public GroupSelected(String groupId) {
        super();
        d(groupId, "groupId");
        this.groupId = groupId;
    }
}
