package app.events;

import static mj.a.d;

public final class GroupRenamed extends CallEvent {
    public final String groupId;
    public final String newName;

    /**
     * Only newName passes through d, and groupId is stored as given.
     */
    public GroupRenamed(String groupId, String newName) {
        super();
        d(newName, "newName");
        this.groupId = groupId;
        this.newName = newName;
    }
}
