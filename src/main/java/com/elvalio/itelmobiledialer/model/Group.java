package com.elvalio.itelmobiledialer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A group as the group screens use it, made from the stored row by
 * appDatabase.entities.Group.convertGroupModel: the name apart from the picture file, and the
 * members and admins as lists.
 */
public class Group {
    public String id;
    public String groupId;
    public String name;
    public String groupName;
    public String groupImagePath;
    public int groupType;
    public String creatorsNumber = "";
    public boolean isCreator;
    public boolean isMember;
    public boolean isEncrypted;
    public boolean isBroadCastGroup;
    public String[] numberOfGroupMembersIncludingMyNumberAndCreatorsNumber = new String[0];
    public List<String> groupAdminList = new ArrayList<>();
}
