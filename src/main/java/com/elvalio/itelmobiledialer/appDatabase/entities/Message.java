package com.elvalio.itelmobiledialer.appDatabase.entities;

import app.media.types.MimeTypes;
import app.message.MessageEntry;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.util.Date;

/**
 * One row of the messages table, keyed by callerId. Dates go through TimestampConverter as epoch
 * millis; booleans are stored as 1 or 0.
 */
public class Message implements Cloneable {
    public int _id;
    public String groupId;
    public String filePath;
    public int messageType;
    public int deliveryStatus;
    public int notification;
    public Date received;
    public int editCount;
    public long futureSendTime;
    public int sendOriginalTimeStamp;
    public long seenTime;
    public String queryId;
    public MimeType mimeType;
    public boolean isDecrypted;
    public boolean isEncrypted;
    public String ocid;
    public String qcid;
    public String quotePreviewContent;
    public String quoteFromUser;
    public String quoteFilePath;
    public boolean isEmoOnly;
    public String longMessage;
    public boolean isReadyToView;
    public long burnTimerMillis;
    public long burnScheduledTimeStamp;
    public String callerId;
    public String number;
    public Date date;
    public String content;
    public Date displayTime;
    public String linkPreviewInfo;
    public int test;
    public boolean isConfined;
    public boolean isImportantMessage;
    public String broadCastMessageId;
    public short isBroadcastMessage;

    /** A row for a message as the signalling layer hands it over. */
    public static Message createFromMessageEntry(MessageEntry entry) {
        Message message = new Message();
        message.callerId = entry.callerId;
        message.number = entry.number;
        // A one-to-one entry carries "" as its group; the chat queries look for a null groupid
        message.groupId = entry.groupId == null || entry.groupId.isEmpty() ? null : entry.groupId;
        message.content = entry.content;
        message.messageType = entry.type;
        message.deliveryStatus = entry.deliveryStatus;
        // A new entry's status counts as one unread notification.
        message.notification = entry.status;
        message.date = new Date(entry.time);
        message.displayTime = message.date;
        message.received = new Date(entry.recvTime);
        message.futureSendTime = entry.futureSendTime;
        message.editCount = entry.editCount;
        message.filePath = entry.filePath;
        // Without a named type the content tells it (a sent file's "senderSendFILESender:{{{path}}}")
        message.mimeType = entry.mimeType == null ? MimeTypes.parseMessageType(entry.content) : MimeTypes.fromName(entry.mimeType);
        message.queryId = entry.queryId;
        message.burnTimerMillis = entry.burnTimerMillis;
        message.isConfined = entry.isConfide;
        message.sendOriginalTimeStamp = entry.sendOriginalTimestampFlag;
        message.isEncrypted = entry.isEncrypted == 1;
        message.isDecrypted = entry.isDecrypted == 1;
        message.ocid = entry.ocid;
        message.qcid = entry.qcid;
        message.quotePreviewContent = entry.quoteData;
        message.quoteFromUser = entry.quoteFromUser;
        message.quoteFilePath = entry.quoteMessageFilePath;
        message.longMessage = entry.longMessage;
        message.isReadyToView = entry.isReadyForViewFlag == 1;
        message.isBroadcastMessage = entry.isMulticast;
        message.broadCastMessageId = entry.broadcastId;
        return message;
    }

    @Override
    public Message clone() {
        try {
            return (Message) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Sets the fields the SMS history writes; the rest keep their defaults. */
    public static final class Builder {
        private final Message message = new Message();

        public Builder callerId(String callerId) {
            message.callerId = callerId;
            return this;
        }

        public Builder deliveryStatus(int deliveryStatus) {
            message.deliveryStatus = deliveryStatus;
            return this;
        }

        public Builder groupId(String groupId) {
            message.groupId = groupId;
            return this;
        }

        public Builder date(Date date) {
            message.date = date;
            return this;
        }

        public Builder received(Date received) {
            message.received = received;
            return this;
        }

        public Builder messageType(int messageType) {
            message.messageType = messageType;
            return this;
        }

        public Builder notification(int notification) {
            message.notification = notification;
            return this;
        }

        public Builder content(String content) {
            message.content = content;
            return this;
        }

        public Builder queryId(String queryId) {
            message.queryId = queryId;
            return this;
        }

        public Builder isReadyToView(boolean isReadyToView) {
            message.isReadyToView = isReadyToView;
            return this;
        }

        public Builder editCount(int editCount) {
            message.editCount = editCount;
            return this;
        }

        public Builder isEncrypted(boolean isEncrypted) {
            message.isEncrypted = isEncrypted;
            return this;
        }

        public Builder number(String number) {
            message.number = number;
            return this;
        }

        public Message build() {
            return message;
        }
    }
}
