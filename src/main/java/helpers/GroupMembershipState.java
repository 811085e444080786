package helpers;

/**
 * A group as the member screens check it: whether this user created the group and is still a
 * member of it (read off the group table by FocusCaptureCallback, kind 10).
 */
public class GroupMembershipState {
    public String groupId;
    public boolean isCreatorAndMember;

    public GroupMembershipState(String groupId) {
        this.groupId = groupId;
    }
}
