/*
 * Carries one message's fields, with optional group details, and is built through a nested
 * builder: builder() hands out a Builder, callers set fields with the chaining with... methods or
 * the void set... methods, and build() copies each builder field into a new Message2. Both classes
 * expose public fields, so a built message can still be changed and a builder can be reused. Every
 * build() returns a separate object holding the builder's values at that moment. The group fields
 * and the call-id and time-stamp aliases have only void setters, so they cannot sit in a with...
 * chain.
 */
package app.message;

public class Message2 {

    public String number;
    public String messageId;
    public String groupId;
    public String content;
    public String callerId;
    public String filePath;
    public boolean isPending;
    public boolean isGroup;
    public boolean isConfide;
    public long time;
    /** Group details a group-create or group-info answer carries. */
    public String creator, groupName, members, groupType;
    public boolean isMember, isCreator, e2e;

    /**
     * Copies every builder field one by one; a field added to Builder and not copied here stays at
     * its default (null, false or 0) in the built message.
     */
    public Message2(Builder builder) {
        number = builder.number;
        messageId = builder.messageId;
        groupId = builder.groupId;
        content = builder.content;
        callerId = builder.callerId;
        filePath = builder.filePath;
        isPending = builder.isPending;
        isGroup = builder.isGroup;
        isConfide = builder.isConfide;
        time = builder.time;
        creator = builder.creator;
        groupName = builder.groupName;
        members = builder.members;
        groupType = builder.groupType;
        isMember = builder.isMember;
        isCreator = builder.isCreator;
        e2e = builder.e2e;
    }

    /**
     * This is the only way to get a Builder, since its constructor is private; a new builder
     * starts with null strings, false flags and zero time.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        public String number;
        public String messageId;
        public String groupId;
        public String content;
        public String callerId;
        public String filePath;
        public boolean isPending;
        public boolean isGroup;
        public boolean isConfide;
        public long time;
        public String creator, groupName, members, groupType;
        public boolean isMember, isCreator, e2e;

        private Builder() {
        }

        public Builder withNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder withMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withCallerId(String callerId) {
            this.callerId = callerId;
            return this;
        }

        public Builder withPending(boolean isPending) {
            this.isPending = isPending;
            return this;
        }

        public Builder withGroup(boolean isGroup) {
            this.isGroup = isGroup;
            return this;
        }

        public Builder withConfide(boolean isConfide) {
            this.isConfide = isConfide;
            return this;
        }

        public Builder withTime(long time) {
            this.time = time;
            return this;
        }

        public Builder withFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Each call makes a new Message2, so later changes to this builder don't alter messages
         * already built.
         */
        public Message2 build() {
            return new Message2(this);
        }
    

        // The signalling side's names: call id and time stamp are the callerId and time above.
        public void setCallId(String callId) {
            // Writes the same field as withCallerId, so whichever of the two runs last wins.
            this.callerId = callId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setTimeStamp(long timeStamp) {
            // Writes the same field as withTime; the later call overwrites the earlier.
            this.time = timeStamp;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setMembers(String members) {
            this.members = members;
        }

        public void setGroupType(String groupType) {
            this.groupType = groupType;
        }

        public void setIsMember(boolean isMember) {
            this.isMember = isMember;
        }

        public void setIsCreator(boolean isCreator) {
            this.isCreator = isCreator;
        }

        public void setE2e(boolean e2e) {
            this.e2e = e2e;
        }
    }
}
