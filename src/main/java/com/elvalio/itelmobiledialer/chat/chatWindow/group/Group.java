package com.elvalio.itelmobiledialer.chat.chatWindow.group;

import java.util.ArrayList;
import java.util.List;

import app.database.dao.GroupDaoImpl;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

/**
 * The group of an open group chat or call, made from its stored row: name and picture apart,
 * members and admins as lists (see appDatabase.entities.Group.convertGroupModel). A missing row
 * gives an empty group with just its id.
 */
public class Group {
    public String id;
    public String groupId;
    public String name;
    public String groupName;
    public String groupImagePath;
    /** The members as stored, ";"-separated. */
    public String number = "";
    public int groupType;
    public String creatorsNumber = "";
    public boolean isCreator;
    public boolean isMember;
    public boolean isEncrypted;
    public boolean isBroadCastGroup;
    public String[] numberOfGroupMembersIncludingMyNumberAndCreatorsNumber = new String[0];
    public List<String> groupAdminList = new ArrayList<>();

    public Group(com.elvalio.itelmobiledialer.appDatabase.entities.Group row) {
        if (row == null) {
            return;
        }
        com.elvalio.itelmobiledialer.model.Group model = row.convertGroupModel();
        id = model.id;
        groupId = model.groupId;
        name = model.name;
        groupName = model.groupName;
        groupImagePath = model.groupImagePath;
        number = row.number == null ? "" : row.number;
        groupType = model.groupType;
        creatorsNumber = model.creatorsNumber;
        isCreator = model.isCreator;
        isMember = model.isMember;
        isEncrypted = model.isEncrypted;
        isBroadCastGroup = model.isBroadCastGroup;
        numberOfGroupMembersIncludingMyNumberAndCreatorsNumber = model.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber;
        groupAdminList = model.groupAdminList;
    }

    /** Reads the group's row (off the main thread). */
    public Group(String groupId) {
        this(groupId == null ? null : ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId));
        if (this.groupId == null) {
            this.id = groupId;
            this.groupId = groupId;
        }
    }
}
