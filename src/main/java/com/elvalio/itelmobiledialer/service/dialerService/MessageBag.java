/*
 * A message record passed between components as a Parcelable. It is created either from a Parcel
 * or through MessageBagBuilder. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order and types, because a Parcel carries no field names. The builder
 * constructor copies the builder's values and derives messageKey from the clock, creation time,
 * sender and recipient. All fields stay public and mutable after construction.
 */
package com.elvalio.itelmobiledialer.service.dialerService;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MessageBag implements Parcelable {

    public long timestamp;
    public String senderName;
    public String senderNumber;
    public String recipient;
    public String body;
    /**
     * Set through the builder's encryptionLabel.
     */
    public String subject;
    public boolean outgoing;
    public int type;
    public String groupId;
    /**
     * Set through the builder's messageId.
     */
    public String threadId;
    public String attachment;
    public String category;
    public String messageVersion = "1";
    public boolean urgent;
    public boolean hidden;
    public boolean read;
    /**
     * Holds the edit serial set through the builder's serial.
     */
    public int count;
    public int status;
    public long expiry;
    public long createdTime;
    public String messageKey;

    public static MessageBagBuilder builder() {
        return new MessageBagBuilder();
    }

    /**
     * False only when both the sender name and number are null or empty; for example, name null
     * and number "" gives false.
     */
    public synchronized boolean hasSender() {
        return (!TextUtils.isEmpty(this.senderName) || !TextUtils.isEmpty(this.senderNumber));
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format. Adding a field means adding it at the same position
        // here and in the Parcel constructor; otherwise every later field is read from the wrong
        // bytes.
        dest.writeString(this.senderName);
        dest.writeString(this.senderNumber);
        dest.writeString(this.recipient);
        dest.writeString(this.body);
        dest.writeString(this.subject);
        dest.writeByte((byte) (this.outgoing ? 1 : 0));
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        dest.writeInt(this.type);
        dest.writeString(this.threadId);
        dest.writeString(this.groupId);
        dest.writeString(this.attachment);
        dest.writeString(this.category);
        dest.writeLong(this.createdTime);
        dest.writeInt(this.count);
        dest.writeString(this.messageVersion);
        dest.writeByte((byte) (this.read ? 1 : 0));
        dest.writeLong(this.timestamp);
        dest.writeLong(this.expiry);
        dest.writeByte((byte) (this.urgent ? 1 : 0));
        dest.writeInt(this.status);
        dest.writeString(this.messageKey);

    }

    /**
     * The framework finds this static field by name to recreate instances and arrays from a
     * Parcel.
     */
    public static final Creator<MessageBag> CREATOR = new Creator<MessageBag>() {
        @Override
        public MessageBag createFromParcel(Parcel in) {
            return new MessageBag(in);
        }

        @Override
        public MessageBag[] newArray(int size) {
            return new MessageBag[size];
        }
    };

    public MessageBag(Parcel in) {
        this.read = false;
        this.timestamp = -1;
        this.status = 0;

        this.senderName = in.readString();
        this.senderNumber = in.readString();
        this.recipient = in.readString();
        this.body = in.readString();
        this.subject = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.outgoing = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
        this.type = in.readInt();
        this.threadId = in.readString();
        this.groupId = in.readString();
        this.attachment = in.readString();
        this.category = in.readString();
        this.createdTime = in.readLong();
        this.count = in.readInt();
        this.messageVersion = in.readString();
        this.read = in.readByte() != 0;
        this.timestamp = in.readLong();
        this.expiry = in.readLong();
        this.urgent = in.readByte() != 0;
        this.status = in.readInt();
        this.messageKey = in.readString();
    }

    /**
     * Private, so builder() followed by build() is the only way to reach it.
     */
    private MessageBag(MessageBagBuilder messageBagBuilder) {
        this.read = false;
        this.timestamp = -1;
        this.status = 0;

        this.senderName = messageBagBuilder.senderName;
        this.senderNumber = messageBagBuilder.senderNumber;
        this.recipient = messageBagBuilder.recipient;
        this.body = messageBagBuilder.body;
        this.subject = messageBagBuilder.subject;
        this.outgoing = messageBagBuilder.outgoing;
        // The builder has no hidden setter, so every builder-made bag starts with hidden false.
        this.hidden = false;
        this.type = messageBagBuilder.type;
        this.threadId = messageBagBuilder.threadId;
        this.groupId = messageBagBuilder.groupId;
        this.attachment = messageBagBuilder.attachment;
        this.category = messageBagBuilder.category;
        this.createdTime = messageBagBuilder.createdTime;
        this.count = messageBagBuilder.count;
        this.messageVersion = null;
        // Comes from the builder, where setType also sets read to true unless read(false) is
        // called after it.
        this.read = messageBagBuilder.read;
        this.timestamp = messageBagBuilder.timestamp;
        this.expiry = messageBagBuilder.expiry;
        this.urgent = messageBagBuilder.urgent;
        this.status = messageBagBuilder.status;

        // For example, a clock of 1000, createdTime 5, sender name A, number 12 and recipient hi
        // give 1000__5__A__12___hi. A null field appears as the text null, and the last separator
        // has three underscores. Since body() also sets recipient, the key contains the message
        // text.
        String sb = System.currentTimeMillis() +
                "__" +
                createdTime +
                "__" +
                senderName +
                "__" +
                senderNumber +
                "___" +
                recipient;
        this.messageKey = sb;
    }


    /**
     * Mutable and reusable: each setter returns this for chaining, and each build copies the
     * current values into a new bag.
     */
    public static final class MessageBagBuilder {
        public String senderName;
        public String senderNumber;
        public String recipient;
        public String body;
        public String subject;
        public boolean outgoing;
        public int type;
        public String groupId;
        public String threadId;
        public String attachment;
        public String category;
        public long createdTime;
        public int count;
        public boolean read;
        public long timestamp;
        public long expiry;
        public boolean urgent;
        public int status;

        private MessageBagBuilder() {
        }

        /**
         * Forces read to true as a side effect, so an unread message needs read(false) called
         * after this. messageType delegates here.
         */
        public MessageBagBuilder setType(int type) {
            MessageBagBuilder builder = this;
            builder.type = type;
            builder.read = true;
            return this;
        }

        // Chained setters, one per field; the names are the ones the senders use.

        public MessageBagBuilder sendStatus(int status) {
            this.status = status;
            return this;
        }

        /** The text of a message: the service's senders send what they find under recipient. */
        public MessageBagBuilder body(String body) {
            this.body = body;
            this.recipient = body;
            return this;
        }

        public MessageBagBuilder senderName(String senderName) {
            this.senderName = senderName;
            return this;
        }

        public MessageBagBuilder senderNumber(String senderNumber) {
            this.senderNumber = senderNumber;
            return this;
        }

        public MessageBagBuilder messageType(int type) {
            return setType(type);
        }

        public MessageBagBuilder timestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public MessageBagBuilder expiry(long expiry) {
            this.expiry = expiry;
            return this;
        }

        public MessageBagBuilder urgent(boolean urgent) {
            this.urgent = urgent;
            return this;
        }

        public MessageBagBuilder createdTime(long createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        public MessageBagBuilder outgoing(boolean outgoing) {
            this.outgoing = outgoing;
            return this;
        }

        /** The stored (earlier) text of an edited message, or the file of an upload. */
        public MessageBagBuilder encryptionLabel(String subject) {
            this.subject = subject;
            return this;
        }

        public MessageBagBuilder category(String category) {
            this.category = category;
            return this;
        }

        /** The caption of a file upload; it travels in body, as the uploader reads it. */
        public MessageBagBuilder extra(String extra) {
            // Replaces only body, so recipient keeps whatever body() last stored. Calling body()
            // after this overwrites the caption.
            this.body = extra;
            return this;
        }

        /** Edit serial of a message. */
        public MessageBagBuilder serial(int serial) {
            this.count = serial;
            return this;
        }

        public MessageBagBuilder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public MessageBagBuilder attachment(String attachment) {
            this.attachment = attachment;
            return this;
        }

        /** The message's ocid. */
        public MessageBagBuilder messageId(String threadId) {
            this.threadId = threadId;
            return this;
        }

        public MessageBagBuilder read(boolean read) {
            this.read = read;
            return this;
        }

        /**
         * Each call builds a separate bag whose messageKey reads the clock at that moment. Two
         * builds within the same millisecond from unchanged values give equal keys.
         */
        public MessageBag build() {
            return new MessageBag(this);
        }
    }
}
