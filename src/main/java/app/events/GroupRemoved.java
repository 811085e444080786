package app.events;

import static mj.a.d;

public final class GroupRemoved extends CallEvent {
    public final String groupId;

    /**
     * groupId passes through d with its name before being stored.
     */
    public GroupRemoved(String groupId) {
        super();
        d(groupId, "groupId");
        this.groupId = groupId;
    }
}
