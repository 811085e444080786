/*
 * Holds the parsed group details reply. Gson fills each field from the JSON key named in its
 * SerializedName, and any key missing from the reply leaves its field null. Admin and Member
 * entries are mapped the same way from the admin and members arrays. The getters and setters only
 * read and write the fields, with no checks or copies.
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for group fetch response
 */
public class GroupDetailsResponse {

    /**
     * The getter returns this list object itself, so callers share it with this response.
     */
    @SerializedName("admin")
    @Expose
    private List<Admin> admin;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * A boxed Long, so an absent groupType stays null. Unboxing it into a long without a null
     * check throws NullPointerException.
     */
    @SerializedName("groupType")
    @Expose
    private Long groupType;
    @SerializedName("members")
    @Expose
    private List<Member> members;
    @SerializedName("privateKey")
    @Expose
    private String privateKey;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    @SerializedName("seed")
    @Expose
    private String seed;
    /**
     * Also boxed; it is null when the reply has no status key.
     */
    @SerializedName("status")
    @Expose
    private Long status;

    public List<Admin> getAdmin() {
        return admin;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getGroupType() {
        return groupType;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSeed() {
        return seed;
    }

    public Long getStatus() {
        return status;
    }

    public void setAdmin(List<Admin> admin) {
        this.admin = admin;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(Long groupType) {
        this.groupType = groupType;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public void setStatus(Long status) {
        this.status = status;
    }


}
