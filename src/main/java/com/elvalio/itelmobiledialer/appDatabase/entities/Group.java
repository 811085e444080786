package com.elvalio.itelmobiledialer.appDatabase.entities;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A row of group_table: a group chat or broadcast list. number holds the members and
 * groupAdmins the admins, each a ";"-separated list of numbers. groupName may carry the picture
 * file after "_:::*:::_" (and broadcast lists "multicast=1").
 */
public class Group {
    public int _id;
    public String groupId;
    public String groupName;
    public String number;
    public boolean isCreator;
    public boolean isMember;
    public String creatorNumber;
    public int groupType;
    // No keys is "": GroupRepository.getGroupKeys compares them with ""
    public String buddyPublicKey = "";
    public String buddySeed = "";
    public String groupPrivateKey = "";
    public boolean isEncryptedGroup;
    public int isBroadcastGroup;
    public String groupAdmins;

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The group as the screens show it: name and picture apart, members and admins as lists. */
    public com.elvalio.itelmobiledialer.model.Group convertGroupModel() {
        com.elvalio.itelmobiledialer.model.Group model = new com.elvalio.itelmobiledialer.model.Group();
        model.id = groupId;
        model.groupId = groupId;
        String title = groupName == null ? "" : groupName;
        String[] parts = title.split("_:::\\*:::_");
        model.name = parts[0];
        model.groupName = parts[0];
        model.groupImagePath = parts.length > 1 && !parts[1].startsWith("multicast=") ? parts[1] : null;
        model.groupType = groupType;
        model.creatorsNumber = creatorNumber == null ? "" : creatorNumber;
        model.isCreator = isCreator;
        model.isMember = isMember;
        model.isEncrypted = isEncryptedGroup;
        model.isBroadCastGroup = isBroadcastGroup == 1;
        model.numberOfGroupMembersIncludingMyNumberAndCreatorsNumber = split(number);
        model.groupAdminList = new ArrayList<>(Arrays.asList(split(groupAdmins)));
        return model;
    }

    private static String[] split(String list) {
        if (TextUtils.isEmpty(list)) {
            return new String[0];
        }
        List<String> out = new ArrayList<>();
        for (String s : list.split(";")) {
            if (!TextUtils.isEmpty(s.trim())) {
                out.add(s.trim());
            }
        }
        return out.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return "Group{groupId='" + groupId + "', groupName='" + groupName + "', number='" + number
                + "', groupType=" + groupType + ", isMember=" + isMember + "}";
    }

    public static final class Builder {
        private final Group group = new Group();

        public Builder number(String number) {
            group.number = number;
            return this;
        }

        public Builder groupId(String groupId) {
            group.groupId = groupId;
            return this;
        }

        public Builder groupName(String groupName) {
            group.groupName = groupName;
            return this;
        }

        public Builder isCreator(boolean isCreator) {
            group.isCreator = isCreator;
            return this;
        }

        public Builder isMember(boolean isMember) {
            group.isMember = isMember;
            return this;
        }

        public Builder creatorNumber(String creatorNumber) {
            group.creatorNumber = creatorNumber;
            return this;
        }

        public Builder adminList(String groupAdmins) {
            group.groupAdmins = groupAdmins;
            return this;
        }

        public Builder groupType(int groupType) {
            group.groupType = groupType;
            return this;
        }

        public Builder isEncryptedGroup(boolean isEncryptedGroup) {
            group.isEncryptedGroup = isEncryptedGroup;
            return this;
        }

        public Builder isBroadcastGroup(int isBroadcastGroup) {
            group.isBroadcastGroup = isBroadcastGroup;
            return this;
        }

        public Builder buddySeed(String buddySeed) {
            group.buddySeed = buddySeed;
            return this;
        }

        public Builder buddyPublicKey(String buddyPublicKey) {
            group.buddyPublicKey = buddyPublicKey;
            return this;
        }

        public Builder groupPrivateKey(String groupPrivateKey) {
            group.groupPrivateKey = groupPrivateKey;
            return this;
        }

        public Group build() {
            return group;
        }
    }
}
