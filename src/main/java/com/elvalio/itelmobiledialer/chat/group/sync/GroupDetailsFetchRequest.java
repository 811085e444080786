/*
 * The request body for the group details fetch: five string fields marked with Gson's Expose.
 * Instances are created through Builder. Each with method stores one value and returns the same
 * builder. build copies all five values into a new request through the setters, so any field not
 * given to the builder stays null. The setters are public, so a built request can still be
 * changed.
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import com.google.gson.annotations.Expose;

public class GroupDetailsFetchRequest {

    /**
     * Expose only limits fields when Gson is built with excludeFieldsWithoutExposeAnnotation. A
     * plain Gson serializes these fields anyway.
     */
    @Expose
    private String groupID;
    @Expose
    private String nonce;
    @Expose
    private String password;
    @Expose
    private String type;
    @Expose
    private String userName;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getGroupID() {
        return groupID;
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

    public void setGroupID(String groupID) {
        this.groupID = groupID;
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
     * Private, so build is the only way to create an instance. The builder's values are copied, so
     * changing the builder afterwards does not affect this request.
     */
    private GroupDetailsFetchRequest(Builder builder) {
        setGroupID(builder.groupID);
        setNonce(builder.nonce);
        setPassword(builder.password);
        setType(builder.type);
        setUserName(builder.userName);
    }

    /**
     * Its private constructor means instances can only come from newBuilder.
     */
    public static final class Builder {
        private String groupID;
        private String nonce;
        private String password;
        private String type;
        private String userName;

        private Builder() {
        }

        /**
         * Can be called more than once. Each call gives a separate request holding the builder's
         * current values.
         */
        public GroupDetailsFetchRequest build() {
            return new GroupDetailsFetchRequest(this);
        }

        public Builder withGroupID(String val) {
            groupID = val;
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
    }
}
