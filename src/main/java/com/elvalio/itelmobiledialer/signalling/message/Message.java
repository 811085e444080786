/*
 * Holds one signalling message as public mutable fields, each with a plain getter and setter, so
 * code can read or write it either way with the same effect. Many fields start with defaults
 * instead of null: empty strings for group, file and id text, INVALID type and status, sequence
 * number 100, and -1 for broadcast id and burn timer. toSDKMessageEntry copies every field into a
 * new SDKMessageEntry, turning the ByteArray payloads into strings and guarding a few nulls. dump
 * and toString render the fields as text, and clone makes a shallow copy.
 */
package com.elvalio.itelmobiledialer.signalling.message;

import com.elvalio.itelmobiledialer.sdkdb.entities.SDKMessageEntry;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import java.io.Serializable;

/**
 * Uses default Java serialization, so every field is written, and ByteArray must itself be
 * serializable for that to succeed. No serialVersionUID is declared, so the JVM derives one from
 * the class shape. Adding or removing a field therefore changes it and makes previously serialized
 * copies unreadable.
 */
public class Message implements Serializable, Cloneable
{
    public String fromUser;
    public String user;

    public String branch;

    public String fromTag;
    public String toTag;
    public String callID;

    /**
     * Message body as a ByteArray. toSDKMessageEntry stores its toString() text, or "" when it is
     * null, while dump and toString print "null" for a null value.
     */
    public ByteArray msgContent;
    /**
     * Group, file and id strings start as "" rather than null, so toSDKMessageEntry copies an
     * empty string for any that were never set. groupMembers has no initializer and stays null
     * until set.
     */
    public String groupId = "";
    public String groupName = "";
    public String groupType = "";
    public String filePath = "";
    public String groupMembers;

    public long timeStamp;
    public long sendInFutureTimeStamp;
    public long oldTimeStamp;

    public int editCount;
    public int e2e = 0;
    /**
     * Starts at 100, not 0, for a new message until setSequenceNumber changes it.
     */
    public int sequenceNumber = 100;

    /**
     * volatile, so a value written by one thread is visible to readers on other threads. The other
     * fields have no such guarantee, and no method here locks.
     */
    public volatile boolean isSuccessful;
    /**
     * Both start as INVALID, the value each enum's lookup returns for unknown names. msgStatus can
     * still be set to null, which toSDKMessageEntry turns back into INVALID, while a null msgType
     * is passed on unchanged.
     */
    public MessageType msgType = MessageType.INVALID;
    public MessageStatus msgStatus = MessageStatus.INVALID;
    public boolean multiPart;
    /**
     * Held as text; ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage trims it and
     * compares it with "1".
     */
    public String multiPartNumber;
    public boolean isDecrypted = true;
    public String ocid = "";
    public ByteArray orgmessage;
    public String qcid = "";
    public String qMIMEType = "";
    public String msgOriginator = "";
    /**
     * lastSentTime and retransmissionCount have no getter or setter. Within this class they are
     * read only by toSDKMessageEntry and toString, and they can be changed only through the public
     * fields.
     */
    public long lastSentTime = 0;
    public short multicast = 0;
    /**
     * Stays -1 until a broadcast id is set; burnTimerMillis below also starts at -1, and
     * fullMessageAvailable at 1.
     */
    public long broadCastID = -1;
    public int isConfideChat = 0; //0 is false, 1 is true
    public String confideFileName = "";
    public short sendOriginalTimestampFlag;
    public long retransmissionCount = 0;
    public long burnTimerMillis = -1;
    public int fullMessageAvailable = 1;
    public boolean isMultipartLong = false;

    /**
     * Builds multi-line text with one "name: value" line per field, each ending in CRLF. Null
     * strings and ByteArrays appear as "null" through string concatenation, and msgType and
     * msgStatus print their constant names.
     */
    public String dump() {
        return "fromUser: " + fromUser + "\r\n" +
                "user: " + user + "\r\n" +
                "branch: " + branch + "\r\n" +
                "fromTag: " + fromTag + "\r\n" +
                "toTag: " + toTag + "\r\n" +
                "callID: " + callID + "\r\n" +
                "msgContent: " + msgContent + "\r\n" +
                "groupId: " + groupId + "\r\n" +
                "groupName: " + groupName + "\r\n" +
                "groupType: " + groupType + "\r\n" +
                "filePath: " + filePath + "\r\n" +
                "groupMembers: " + groupMembers + "\r\n" +
                "timeStamp: " + timeStamp + "\r\n" +
                "sendInFutureTimeStamp: " + sendInFutureTimeStamp + "\r\n" +
                "oldTimeStamp: " + oldTimeStamp + "\r\n" +
                "editCount: " + editCount + "\r\n" +
                "e2e: " + e2e + "\r\n" +
                "sequenceNumber: " + sequenceNumber + "\r\n" +
                "isSuccessful: " + isSuccessful + "\r\n" +
                "msgType: " + msgType + "\r\n" +
                "msgStatus: " + msgStatus + "\r\n" +
                "multiPart: " + multiPart + "\r\n" +
                "multiPartNumber: " + multiPartNumber + "\r\n" +
                "isConfideChat: " + isConfideChat + "\r\n" +
                "confideFileName: " + confideFileName + "\r\n" +
                "sendOriginalTimestampFlag: " + sendOriginalTimestampFlag + "\r\n" +
                "isDecrypted: " + isDecrypted + "\r\n" +
                "ocid: " + ocid + "\r\n" +
                "orgmessage: " + orgmessage + "\r\n" +
                "qcid: " + qcid + "\r\n" +
                "qMIMEType: " + qMIMEType + "\r\n" +
                "multicast: " + multicast + "\r\n" +
                "broadCastID: " + broadCastID + "\r\n" +
                "msgOriginator: " + msgOriginator + "\r\n";
    }

    /**
     * Every getter and setter from here on reads or writes a single field with no validation or
     * copying, so null and any number are stored and returned as given. setMultipartLong and
     * setSuccessful write isMultipartLong and isSuccessful.
     */
    public String getBranch() {
        return branch;
    }

    public long getBroadCastID() {
        return broadCastID;
    }

    public long getBurnTimerMillis() {
        return burnTimerMillis;
    }

    public String getCallID() {
        return callID;
    }

    public String getConfideFileName() {
        return confideFileName;
    }

    public int getE2E() {
        return e2e;
    }

    public int getEditCount() {
        return editCount;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFromTag() {
        return fromTag;
    }

    public String getFromUser() {
        return fromUser;
    }

    public int getFullMessageAvailable() {
        return fullMessageAvailable;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupMembers() {
        return groupMembers;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getIsConfideChat() {
        return isConfideChat;
    }

    public boolean getIsDecrypted() {
        return isDecrypted;
    }

    public ByteArray getMsgContent() {
        return msgContent;
    }

    public String getMsgOriginator() {
        return msgOriginator;
    }

    public MessageStatus getMsgStatus() {
        return msgStatus;
    }

    public MessageType getMsgType() {
        return msgType;
    }

    public String getMultiPartNumber() {
        return multiPartNumber;
    }

    public short getMulticast() {
        return multicast;
    }

    public String getOcid() {
        return ocid;
    }

    public long getOldTimeStamp() {
        return oldTimeStamp;
    }

    public ByteArray getOrgmessage() {
        return orgmessage;
    }

    public String getQcid() {
        return qcid;
    }

    public long getSendInFutureTimeStamp() {
        return sendInFutureTimeStamp;
    }

    public short getSendOriginalTimestampFlag() {
        return sendOriginalTimestampFlag;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getToTag() {
        return toTag;
    }

    public String getUser() {
        return user;
    }

    public String getqMIMEType() {
        return qMIMEType;
    }

    /**
     * Returns true when the multiPart flag is false. Otherwise it returns true only when
     * multiPartNumber, trimmed, equals "1": " 1 " gives true, while "2" or "01" give false. When
     * multiPart is true and multiPartNumber is null, trim() throws NullPointerException.
     */
    public boolean ifSinglePartMessageOrFirstMessageInCaseOfMultipartMessage()
    {
        if(!multiPart) return true;
        else return multiPartNumber.trim().equalsIgnoreCase("1");
    }

    public boolean isMultiPart() {
        return multiPart;
    }

    public boolean isMultipartLong() {
        return isMultipartLong;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setBroadCastID(long broadCastID) {
        this.broadCastID = broadCastID;
    }

    public void setBurnTimerMillis(long burnTimerMillis) {
        this.burnTimerMillis = burnTimerMillis;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setConfideFileName(String confideFileName) {
        this.confideFileName = confideFileName;
    }

    public void setE2E(int e2e) {
        this.e2e = e2e;
    }

    public void setEditCount(int editCount) {
        this.editCount = editCount;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setFullMessageAvailable(int fullMessageAvailable) {
        this.fullMessageAvailable = fullMessageAvailable;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Stores any int, but toSDKMessageEntry later treats only 1 as true, so 2 or -1 end up as
     * false.
     */
    public void setIsConfideChat(int isConfideChat) {
        this.isConfideChat = isConfideChat;
    }

    public void setMsgContent(ByteArray msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgOriginator(String msgOriginator) {
        this.msgOriginator = msgOriginator;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setMsgType(MessageType msgType) {
        this.msgType = msgType;
    }

    public void setMultiPart(boolean multiPart) {
        this.multiPart = multiPart;
    }

    public void setMultiPartNumber(String multiPartNumber) {
        this.multiPartNumber = multiPartNumber;
    }

    public void setMulticast(short multicast) {
        this.multicast = multicast;
    }

    public void setMultipartLong(boolean multipartLong) {
        isMultipartLong = multipartLong;
    }

    public void setOcid(String ocid) {
        this.ocid = ocid;
    }

    public void setOldTimeStamp(long oldTimeStamp) {
        this.oldTimeStamp = oldTimeStamp;
    }

    public void setOrgmessage(ByteArray orgmessage) {
        this.orgmessage = orgmessage;
    }

    public void setQcid(String qcid) {
        this.qcid = qcid;
    }

    public void setSendInFutureTimeStamp(long sendInFutureTimeStamp) {
        this.sendInFutureTimeStamp = sendInFutureTimeStamp;
    }

    public void setSendOriginalTimestampFlag(short sendOriginalTimestampFlag) {
        this.sendOriginalTimestampFlag = sendOriginalTimestampFlag;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Writes the volatile isSuccessful, so the new value is seen by threads that call
     * isSuccessful() afterwards.
     */
    public void setSuccessful(boolean successful) {
        isSuccessful = successful;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToTag(String toTag) {
        this.toTag = toTag;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setqMIMEType(String qMIMEType) {
        this.qMIMEType = qMIMEType;
    }

    /**
     * Builds a new SDKMessageEntry field by field on each call. Most values are copied as they
     * are, while the conversions below handle nulls and types that the entry stores differently.
     */
    public SDKMessageEntry toSDKMessageEntry(){
        SDKMessageEntry messageEntry = new SDKMessageEntry();
        messageEntry.setFromUser(fromUser);
        messageEntry.setUser(user);

        messageEntry.setBranch(branch);

        messageEntry.setFromTag(fromTag);
        messageEntry.setToTag(toTag);
        messageEntry.setCallID(callID);

        // A null body becomes "" rather than "null", so the entry never receives a null message
        // text from this line.
        messageEntry.setMsgContent(msgContent != null ? msgContent.toString() : "");
        messageEntry.setGroupId(groupId);
        messageEntry.setGroupName(groupName);
        messageEntry.setGroupType(groupType);
        messageEntry.setFilePath(filePath);
        messageEntry.setGroupMembers(groupMembers);

        messageEntry.setTimeStamp(timeStamp);
        messageEntry.setSendInFutureTimeStamp(sendInFutureTimeStamp);
        messageEntry.setOldTimeStamp(oldTimeStamp);

        messageEntry.setEditCount(editCount);
        messageEntry.setE2E(e2e);
        messageEntry.setSequenceNumber(sequenceNumber);

        messageEntry.setSuccessful(isSuccessful);
        messageEntry.setMsgType(msgType);
        // Only msgStatus gets a null guard; msgType on the line above is handed over even when
        // null.
        messageEntry.setMsgStatus(msgStatus == null ? MessageStatus.INVALID : msgStatus);
        messageEntry.setMultiPart(multiPart);
        messageEntry.setMultiPartNumber(multiPartNumber);
        messageEntry.setDecrypted(isDecrypted);
        messageEntry.setOcid(ocid);

        // Same conversion as msgContent: the original payload's text, or "" when orgmessage is
        // null.
        messageEntry.setOrgmessage(orgmessage != null ? orgmessage.toString() : "");
        messageEntry.setQcid(qcid);
        messageEntry.setqMIMEType(qMIMEType);
        messageEntry.setMsgOriginator(msgOriginator);
        messageEntry.setLastSentTime(lastSentTime);
        messageEntry.setMulticast(multicast);
        messageEntry.setBroadCastID(broadCastID);
        // Turns the int flag into a boolean: 1 gives true, and every other value, such as 0, 2 or
        // -1, gives false.
        messageEntry.setConfideChat(isConfideChat == 1);
        messageEntry.setConfideFileName(confideFileName);
        messageEntry.setSendOriginalTimestampFlag(sendOriginalTimestampFlag);
        messageEntry.setRetransmissionCount(retransmissionCount);

        // burnTimerMillis and fullMessageAvailable pass through unchanged, including their -1 and
        // 1 defaults.
        messageEntry.setBurnTimerMillis(burnTimerMillis);
        messageEntry.setFullMessageAvailable(fullMessageAvailable);
        messageEntry.setMultipartLong(isMultipartLong);

        return messageEntry;
    }

    /**
     * Lists every field as name=value on separate lines, with string fields in single quotes and
     * nulls shown as null. Unlike dump, it also includes lastSentTime, retransmissionCount,
     * burnTimerMillis, fullMessageAvailable and isMultipartLong.
     */
    @Override
    public String toString()
    {
        return "Message{" +
                "fromUser='" + fromUser + '\'' +
                ",\n user='" + user + '\'' +
                ",\n branch='" + branch + '\'' +
                ",\n fromTag='" + fromTag + '\'' +
                ",\n toTag='" + toTag + '\'' +
                ",\n callID='" + callID + '\'' +
                ",\n msgContent=" + msgContent +
                ",\n groupId='" + groupId + '\'' +
                ",\n groupName='" + groupName + '\'' +
                ",\n groupType='" + groupType + '\'' +
                ",\n filePath='" + filePath + '\'' +
                ",\n groupMembers='" + groupMembers + '\'' +
                ",\n timeStamp=" + timeStamp +
                ",\n sendInFutureTimeStamp=" + sendInFutureTimeStamp +
                ",\n oldTimeStamp=" + oldTimeStamp +
                ",\n editCount=" + editCount +
                ",\n e2e=" + e2e +
                ",\n sequenceNumber=" + sequenceNumber +
                ",\n isSuccessful=" + isSuccessful +
                ",\n msgType=" + msgType +
                ",\n msgStatus=" + msgStatus +
                ",\n multiPart=" + multiPart +
                ",\n multiPartNumber='" + multiPartNumber + '\'' +
                ",\n isDecrypted=" + isDecrypted +
                ",\n ocid='" + ocid + '\'' +
                ",\n orgmessage=" + orgmessage +
                ",\n qcid='" + qcid + '\'' +
                ",\n qMIMEType='" + qMIMEType + '\'' +
                ",\n msgOriginator='" + msgOriginator + '\'' +
                ",\n lastSentTime=" + lastSentTime +
                ",\n multicast=" + multicast +
                ",\n broadCastID=" + broadCastID +
                ",\n isConfideChat=" + isConfideChat +
                ",\n confideFileName='" + confideFileName + '\'' +
                ",\n sendOriginalTimestampFlag=" + sendOriginalTimestampFlag +
                ",\n retransmissionCount=" + retransmissionCount +
                ",\n burnTimerMillis=" + burnTimerMillis +
                ",\n fullMessageAvailable=" + fullMessageAvailable +
                ",\n isMultipartLong=" + isMultipartLong +
                '}';
    }

    /**
     * Makes a shallow copy through Object.clone: primitive fields are duplicated, but msgContent,
     * orgmessage and the other references point to the same objects as the original. Changing a
     * ByteArray's contents through one Message therefore shows in the other. If super.clone
     * throws, null is returned instead.
     */
    @Override
    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
