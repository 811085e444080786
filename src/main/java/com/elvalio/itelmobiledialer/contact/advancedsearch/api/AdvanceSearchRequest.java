/*
 * Request body for the organogram endpoint, assembled through a Builder whose private constructor
 * copies six values into the request. Every field carries @Expose, so a Gson set to serialize only
 * exposed fields still writes all six. With no @SerializedName on any field, the JSON keys are the
 * field names themselves. The setters stay public, so a built request can still be changed before
 * it is posted.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch.api;

import com.google.gson.annotations.Expose;

import java.util.List;

public class AdvanceSearchRequest {
    @Expose
    private List<Level> level;
    @Expose
    private String type;
    @Expose
    private String nonce;
    @Expose
    private String userName;
    @Expose
    private String password;
    /**
     * A string flag rather than a boolean; AdvancedContactSearchApi sends "1" or "0".
     */
    @Expose
    private String isProfileUpdate;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getIsProfileUpdate() {
        return isProfileUpdate;
    }

    public List<Level> getLevel() {
        return level;
    }

    public String getNonce() {
        return nonce;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsProfileUpdate(String isProfileUpdate) {
        this.isProfileUpdate = isProfileUpdate;
    }

    public void setLevel(List<Level> level) {
        this.level = level;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    /**
     * Values are copied when build runs, so later with calls on the same builder do not change
     * this request. The level list, however, is shared by reference, so edits to that list after
     * build still show here.
     */
    private AdvanceSearchRequest(Builder builder) {
        setIsProfileUpdate(builder.isProfileUpdate);
        setLevel(builder.level);
        setNonce(builder.nonce);
        setPassword(builder.password);
        setType(builder.type);
        setUserName(builder.userName);
    }

    /**
     * Each with method sets one field and returns the same builder for chaining, and any field
     * never set stays null. The builder can be reused, and each build makes a new request from its
     * current values.
     */
    public static final class Builder {
        private String isProfileUpdate;
        private List<Level> level;
        private String nonce;
        private String password;
        private String type;
        private String userName;

        private Builder() {
        }

        public Builder withIsProfileUpdate(String val) {
            isProfileUpdate = val;
            return this;
        }

        public Builder withLevel(List<Level> val) {
            level = val;
            return this;
        }

        public Builder withNonce(String val) {
            nonce = val;
            return this;
        }

        public Builder withPassword(String val) {
            password = val;
            return this;
        }

        public Builder withType(String val) {
            type = val;
            return this;
        }

        public Builder withUserName(String val) {
            userName = val;
            return this;
        }

        public AdvanceSearchRequest build() {
            return new AdvanceSearchRequest(this);
        }
    }
}
