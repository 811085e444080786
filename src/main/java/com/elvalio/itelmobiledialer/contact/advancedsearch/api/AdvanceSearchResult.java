/*
 * Gson mapping of an organogram response: one level's id and name, its child levels, its contacts,
 * and status counters. @SerializedName ties each JSON key to its field, so renaming a field does
 * not change the wire format. AdvancedContactSearchApi parses each successful response into this
 * class and passes it to the listener.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvanceSearchResult {
    @Expose
    @SerializedName("contact")
    private List<Contact> contact;
    @Expose
    @SerializedName("isLastLevel")
    private Long isLastLevel;
    @Expose
    @SerializedName("level")
    private List<Level> level;
    @Expose
    @SerializedName("levelID")
    private String levelID;
    @Expose
    @SerializedName("levelName")
    private String levelName;
    @Expose
    @SerializedName("status")
    private Long status;
    @Expose
    @SerializedName("totalNumberOfContact")

    private String totalNumberOfContact;
    @Expose
    @SerializedName("showOthers")
    private String showOthers;

    public List<Contact> getContact() {
        return contact;
    }

    public Long getIsLastLevel() {
        return isLastLevel;
    }

    public List<Level> getLevel() {
        return level;
    }

    public String getLevelID() {
        return levelID;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getShowOthers() {
        return showOthers;
    }

    public Long getStatus() {
        return status;
    }

    public String getTotalNumberOfContact() {
        return totalNumberOfContact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    public void setIsLastLevel(Long isLastLevel) {
        this.isLastLevel = isLastLevel;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setShowOthers(String showOthers) {
        this.showOthers = showOthers;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public void setTotalNumberOfContact(String totalNumberOfContact) {
        this.totalNumberOfContact = totalNumberOfContact;
    }

    @Override
    public String toString() {
        return "AdvanceSearchResult{" +
                "contact=" + contact +
                ", isLastLevel=" + isLastLevel +
                ", level=" + level +
                ", levelID='" + levelID + '\'' +
                ", levelName='" + levelName + '\'' +
                ", status=" + status +
                ", totalNumberOfContact='" + totalNumberOfContact + '\'' +
                '}';
    }
}
