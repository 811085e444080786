package com.elvalio.itelmobiledialer.appDatabase.entities;

import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.util.Date;

/**
 * One row of the messages table, keyed by callerId. Dates go through TimestampConverter as epoch
 * millis; booleans are stored as 1 or 0.
 */
public class Message {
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
}
