/*
 * A mutable record of one message, with public fields and one setter per field. A second group of
 * setters writes the same fields under other names. setPartNumber fills statusCode, setTotalParts
 * fills partIndex, setPushId fills messageId, setAcknowledged fills sent and setDecrypted fills
 * editCount. A record filled through both groups keeps whichever value was set last.
 */
package com.elvalio.itelmobiledialer.signalling.newMessaging;

public class MessageRecord {
    public String messageId;
    public String callId;
    public String from;
    public String to;
    public String text;
    public String extra;
    public long timeStamp;
    /**
     * sent and editCount are set to 0 explicitly; statusCode and partIndex also start at 0 as int
     * defaults.
     */
    public int statusCode, sent = 0, editCount = 0;
    public int partIndex;

    public MessageRecord() {

    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setSent(int sent) {
        this.sent = sent;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    // The receive path's names for the same fields, as TopUpSaver stores them in the multi-part table.
    public void setContent(String content) {
        this.text = content;
    }

    public void setSender(String sender) {
        this.from = sender;
    }

    public void setGroupId(String groupId) {
        this.to = groupId;
    }

    public void setPartNumber(int partNumber) {
        this.statusCode = partNumber;
    }

    /**
     * Filled this way, partIndex holds the count of parts, e.g. 5 for a five-part message, not an
     * index.
     */
    public void setTotalParts(int totalParts) {
        this.partIndex = totalParts;
    }

    public void setPushId(String pushId) {
        this.messageId = pushId;
    }

    public void setAcknowledged(int acknowledged) {
        this.sent = acknowledged;
    }

    public void setDecrypted(int decrypted) {
        this.editCount = decrypted;
    }
}
