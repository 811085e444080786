/*
 * Holds one message as a flat record of strings, numbers, flags and the MessageType/MessageStatus
 * enums, with plain getters and setters for each field. The constructor seeds most string fields
 * with empty strings and some numeric fields with fixed starting values, so a fresh entry has set
 * values before any setter runs. toMessage copies every field into a new signalling Message and
 * turns the two text fields into ByteArray buffers. clone gives a shallow copy, toString prints
 * each field on its own line, and the last method tells whether an entry is a whole message or the
 * first part of a multipart one.
 */
package com.elvalio.itelmobiledialer.sdkdb.entities;

import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Implementing Cloneable is what lets Object.clone in clone() succeed; removing it would send
 * clone() into its fallback branch for every call.
 */
public final class SDKMessageEntry implements Serializable, Cloneable {

    /**
     * fromUser and user are not set in the constructor, so they stay null until a setter runs, and
     * toMessage copies that null straight into the Message.
     */
    private  String fromUser ;
    private  String user;

    /**
     * branch, fromTag and toTag also start as null, unlike callID, which the constructor sets to
     * an empty string.
     */
    private String branch;
    private String fromTag;
    private String toTag;

    private String callID ;

    /**
     * May be null; toMessage checks for that case and builds an empty buffer instead of encoding
     * the text.
     */
    private String msgContent;

    private String groupId;
    private String groupName ;

    private String groupType ;

    private String filePath  ;

    /**
     * groupMembers starts as null, while the other group fields start as empty strings.
     */
    private String groupMembers;
    private long timeStamp;
    private long sendInFutureTimeStamp;
    private long oldTimeStamp;
    private int editCount;
    private int e2E;
    private int sequenceNumber;
    /**
     * Only this field is volatile, so a write through setSuccessful is visible to other threads
     * without locking; the other fields get no such guarantee.
     */
    private volatile boolean isSuccessful;
    private MessageType msgType;
    private MessageStatus msgStatus;
    private boolean isMultiPart;
    /**
     * Must be non-null whenever isMultiPart is true, because
     * ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage calls trim() on it in that case.
     */
    private String multiPartNumber;
    private boolean isDecrypted;
    private String ocid;
    /**
     * Starts as null; toMessage always passes it to ByteArray.append, whatever its value.
     */
    private String orgmessage;
    private String qcid;
    private String qMIMEType;
    private String msgOriginator;
    private long lastSentTime;
    private short multicast;
    private long broadCastID;
    private boolean isConfideChat;
    private String confideFileName;
    private short sendOriginalTimestampFlag;
    private long retransmissionCount;
    private  long burnTimerMillis;
    private int fullMessageAvailable;
    private boolean isMultipartLong;

    /**
     * Sets the starting values. callID, the group fields, filePath, ocid, qcid, qMIMEType,
     * msgOriginator and confideFileName become empty strings. sequenceNumber becomes 100, both
     * enums become INVALID and isDecrypted becomes true. broadCastID and burnTimerMillis become
     * -1, and fullMessageAvailable becomes 1. Fields not named here keep the Java defaults of
     * null, 0 or false.
     */
    public SDKMessageEntry() {
        this.callID = "";
        this.groupId = "";
        this.groupName = "";
        this.groupType = "";
        this.filePath = "";
        this.sequenceNumber = 100;
        this.msgType = MessageType.INVALID;
        this.msgStatus = MessageStatus.INVALID;

        this.isDecrypted = true;
        this.ocid = "";
        this.qcid = "";
        this.qMIMEType = "";
        this.msgOriginator = "";
        this.broadCastID = -1;
        this.confideFileName = "";
        this.burnTimerMillis = -1;
        this.fullMessageAvailable = 1;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public String getToTag() {
        return toTag;
    }

    public void setToTag(String toTag) {
        this.toTag = toTag;
    }

    public String getCallID() {
        return callID;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getSendInFutureTimeStamp() {
        return sendInFutureTimeStamp;
    }

    public void setSendInFutureTimeStamp(long sendInFutureTimeStamp) {
        this.sendInFutureTimeStamp = sendInFutureTimeStamp;
    }

    public long getOldTimeStamp() {
        return oldTimeStamp;
    }

    public void setOldTimeStamp(long oldTimeStamp) {
        this.oldTimeStamp = oldTimeStamp;
    }

    public int getEditCount() {
        return editCount;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public int getE2E() {
        return e2E;
    }

    public void setE2E(int e2E) {
        this.e2E = e2E;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Reads the volatile flag, so it sees the latest value written by any thread.
     */
    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public MessageType getMsgType() {
        return msgType;
    }

    public void setMsgType(MessageType msgType) {
        this.msgType = msgType;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public boolean isMultiPart() {
        return isMultiPart;
    }

    public void setMultiPart(boolean multiPart) {
        isMultiPart = multiPart;
    }

    public String getMultiPartNumber() {
        return multiPartNumber;
    }

    public void setMultiPartNumber(String multiPartNumber) {
        this.multiPartNumber = multiPartNumber;
    }

    public boolean isDecrypted() {
        return isDecrypted;
    }

    public void setDecrypted(boolean decrypted) {
        isDecrypted = decrypted;
    }

    public String getOcid() {
        return ocid;
    }

    public void setOcid(String ocid) {
        this.ocid = ocid;
    }

    public String getOrgmessage() {
        return orgmessage;
    }

    public void setOrgmessage(String orgmessage) {
        this.orgmessage = orgmessage;
    }

    public String getQcid() {
        return qcid;
    }

    public void setQcid(String qcid) {
        this.qcid = qcid;
    }

    /**
     * This pair and getQMIMEType/setQMIMEType below read and write the same qMIMEType field, so
     * either spelling sees changes made through the other.
     */
    public String getqMIMEType() {
        return qMIMEType;
    }

    public void setqMIMEType(String qMIMEType) { this.qMIMEType = qMIMEType; }

    public String getQMIMEType() {
        return qMIMEType;
    }

    public void setQMIMEType(String qMIMEType) {
        this.qMIMEType = qMIMEType;
    }

    public String getMsgOriginator() {
        return msgOriginator;
    }

    public void setMsgOriginator(String msgOriginator) {
        this.msgOriginator = msgOriginator;
    }

    public long getLastSentTime() {
        return lastSentTime;
    }

    public void setLastSentTime(long lastSentTime) {
        this.lastSentTime = lastSentTime;
    }

    public short getMulticast() {
        return multicast;
    }

    public void setMulticast(short multicast) {
        this.multicast = multicast;
    }

    public long getBroadCastID() {
        return broadCastID;
    }

    public void setBroadCastID(long broadCastID) {
        this.broadCastID = broadCastID;
    }

    public boolean isConfideChat() {
        return isConfideChat;
    }

    public void setConfideChat(boolean confideChat) {
        isConfideChat = confideChat;
    }

    public String getConfideFileName() {
        return confideFileName;
    }

    public void setConfideFileName(String confideFileName) {
        this.confideFileName = confideFileName;
    }

    public short getSendOriginalTimestampFlag() {
        return sendOriginalTimestampFlag;
    }

    public void setSendOriginalTimestampFlag(short sendOriginalTimestampFlag) {
        this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
    }

    public long getRetransmissionCount() {
        return retransmissionCount;
    }

    public void setRetransmissionCount(long retransmissionCount) {
        this.retransmissionCount = retransmissionCount;
    }

    public long getBurnTimerMillis() {
        return burnTimerMillis;
    }

    public void setBurnTimerMillis(long burnTimerMillis) {
        this.burnTimerMillis = burnTimerMillis;
    }

    public int getFullMessageAvailable() {
        return fullMessageAvailable;
    }

    public void setFullMessageAvailable(int fullMessageAvailable) {
        this.fullMessageAvailable = fullMessageAvailable;
    }

    public boolean isMultipartLong() {
        return isMultipartLong;
    }

    public void setMultipartLong(boolean multipartLong) {
        isMultipartLong = multipartLong;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
            o = new SDKMessageEntry();
        }
        return o;
    }

    /**
     * Builds a new Message and copies the fields one by one, most by direct field assignment and
     * some through Message setters. Any field added to this class has to be added here too, or it
     * is lost in the conversion.
     */
    public Message toMessage() {

        Message message = new Message();
        message.fromUser = this.fromUser;
        message.user = this.user;
        message.branch = this.branch;
        message.fromTag = this.fromTag;
        message.toTag = this.toTag;
        message.callID = this.callID;
       
          // A null msgContent does not fail; it yields a ByteArray built with 2000 and nothing
          // appended.
          if (this.msgContent == null) {
            message.msgContent = new ByteArray(2000);
        }
        else{
            // The size given to ByteArray is the UTF-8 byte count plus 100, not the char count,
            // because a non-ASCII char takes more than one byte. For example, "héllo" has 5 chars
            // but 6 bytes, so ByteArray receives 106 before the text is appended.
            message.msgContent = new ByteArray(this.msgContent.getBytes(StandardCharsets.UTF_8).length + 100).append(this.msgContent);
        }
        message.groupId = this.groupId;
        message.groupName = this.groupName;
        message.groupType = this.groupType;
        message.filePath = this.filePath;
        message.groupMembers = this.groupMembers;
        message.timeStamp = this.timeStamp;
        message.sendInFutureTimeStamp = this.sendInFutureTimeStamp;
        message.oldTimeStamp = this.oldTimeStamp;
        message.editCount = this.editCount;
        message.setE2E(this.e2E);
        message.sequenceNumber = this.sequenceNumber;
        message.isSuccessful = this.isSuccessful;
        message.msgType = this.msgType;
        message.msgStatus = this.msgStatus;
        message.setMultiPart(this.isMultiPart);
        message.multiPartNumber = this.multiPartNumber;
        message.isDecrypted = this.isDecrypted;
        message.ocid = this.ocid;
        // Unlike msgContent, orgmessage always goes into a ByteArray built with 2000, whatever its
        // length, and it has no null check before append.
        message.orgmessage = new ByteArray(2000).append(this.orgmessage);
        message.qcid = this.qcid;
        message.setqMIMEType(this.qMIMEType);
        message.msgOriginator = this.msgOriginator;
        message.lastSentTime = this.lastSentTime;
        message.multicast = this.multicast;
        message.broadCastID = this.broadCastID;
        // Message takes the confide flag as an int, so true maps to 1 and false to 0.
        message.setIsConfideChat(this.isConfideChat ? 1 : 0);
        message.setConfideFileName(this.confideFileName);
        message.setSendOriginalTimestampFlag(this.sendOriginalTimestampFlag);
        message.retransmissionCount = this.retransmissionCount;
        message.burnTimerMillis = this.burnTimerMillis;
        message.fullMessageAvailable = this.fullMessageAvailable;
        message.isMultipartLong = this.isMultipartLong;

        return message;
    }

    @Override
    public String toString() {
        // Labels the output "MessageTable" and puts each field on its own tab-indented line.
        // Strings are quoted and null prints as null, which tells an unset field apart from an
        // empty string.
        return "MessageTable{" +
                "\n\tfromUser='" + fromUser + '\'' +
                ", \n\tuser='" + user + '\'' +
                ", \n\tbranch='" + branch + '\'' +
                ", \n\tfromTag='" + fromTag + '\'' +
                ", \n\ttoTag='" + toTag + '\'' +
                ", \n\tcallID='" + callID + '\'' +
                ", \n\tmsgContent='" + msgContent + '\'' +
                ", \n\tgroupId='" + groupId + '\'' +
                ", \n\tgroupName='" + groupName + '\'' +
                ", \n\tgroupType='" + groupType + '\'' +
                ", \n\tfilePath='" + filePath + '\'' +
                ", \n\tgroupMembers='" + groupMembers + '\'' +
                ", \n\ttimeStamp=" + timeStamp +
                ", \n\tsendInFutureTimeStamp=" + sendInFutureTimeStamp +
                ", \n\toldTimeStamp=" + oldTimeStamp +
                ", \n\teditCount=" + editCount +
                ", \n\te2e=" + e2E +
                ", \n\tsequenceNumber=" + sequenceNumber +
                ", \n\tisSuccessful=" + isSuccessful +
                ", \n\tmsgType=" + msgType +
                ", \n\tmsgStatus=" + msgStatus +
                ", \n\tmultiPart=" + isMultiPart +
                ", \n\tmultiPartNumber='" + multiPartNumber + '\'' +
                ", \n\tisDecrypted=" + isDecrypted +
                ", \n\tocid='" + ocid + '\'' +
                ", \n\torgmessage='" + orgmessage + '\'' +
                ", \n\tqcid='" + qcid + '\'' +
                ", \n\tqMIMEType='" + qMIMEType + '\'' +
                ", \n\tmsgOriginator='" + msgOriginator + '\'' +
                ", \n\tlastSentTime=" + lastSentTime +
                ", \n\tmulticast=" + multicast +
                ", \n\tbroadCastID=" + broadCastID +
                ", \n\tisConfideChat=" + isConfideChat +
                ", \n\tconfideFileName='" + confideFileName + '\'' +
                ", \n\tsendOriginalTimestampFlag=" + sendOriginalTimestampFlag +
                ", \n\tretransmissionCount=" + retransmissionCount +
                ", \n\tburnTimerMillis=" + burnTimerMillis +
                ", \n\tfullMessageAvailable=" + fullMessageAvailable +
                ", \n\tisMultipartLong=" + isMultipartLong +
                "\n}";
    }

    public static final class Marker {
    }

    public static final class BlankMarker {
    }
    /**
     * Returns true for a single-part entry, and for a multipart one only when multiPartNumber,
     * trimmed, is exactly "1". For example, " 1 " gives true, while "2" and "01" give false. If
     * isMultiPart is true and multiPartNumber is null, trim() throws a NullPointerException.
     */
    public boolean ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage(){
        boolean returnBoolean = true;
        if(isMultiPart)
            returnBoolean = multiPartNumber.trim().equals("1");
        return  returnBoolean;
    }
}
