/*
 * Immutable event for a group, holding its id, a new admin list and a boolean flag. Both the id
 * and the list must be non-null, and the list is stored as given, so later changes to it show
 * through.
 */
package app.events;

import java.util.List;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

public final class GroupAdminChange extends CallEvent {
    public final boolean flag;
    public final List<String> newAdminList;
    public final String groupId;

    public GroupAdminChange(String groupId, List<String> newAdminList, boolean flag) {
        super();
        checkNotNullParameter(groupId, "groupId");
        checkNotNullParameter(newAdminList, "newAdminList");
        this.groupId = groupId;
        this.newAdminList = newAdminList;
        this.flag = flag;
    }
}
