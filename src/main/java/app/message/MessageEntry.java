/*
 * Holds one stored message as public fields, with a few setters and a multi-line toString dump.
 * Most fields start at Java defaults, but status starts at 1, deliveryStatus at 100, and
 * isDecrypted and isReadyForViewFlag at 1. burnTimerMillis and broadCastId start at -1, and
 * broadcastId, queryId and confideFileName start empty rather than null. The int setters for type,
 * status, deliveryStatus and isMulticast narrow their argument to short.
 */
package app.message;

public class MessageEntry {
    public long messageId;
    public int editCount;
    public String groupId;
    public String number;
    public String content;
    public short type = 0;
    public short status = 1;
    public short deliveryStatus = 100;
    public long time;
    public long futureSendTime;
    public long recvTime;
    public String callerId;
    public String filePath;
    public String mimeType;
    public int burnTimeInsec;
    public boolean isConfide;
    public short sendOriginalTimestampFlag;
    /**
     * broadcastId is a String and broadCastId further down is a long; the names differ only in
     * case, so check which one a caller means.
     */
    public String broadcastId = "";
    public String queryId = "";
    public String confideFileName = "";
    public boolean isGroup;
    public int isEncrypted = 0;
    public int isDecrypted = 1;
    public String ocid;
    public String qcid;
    public String quoteData;
    public String quoteFromUser;
    public String quoteMessageFilePath;
    public long burnTimerMillis = -1;
    public short isMulticast = 0;
    public long broadCastId = -1;
    public String longMessage;
    public int isReadyForViewFlag = 1;

    public String getCallerId() {
        return callerId;
    }

    public String getNumber() {
        return number;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFutureSendTime(long futureSendTime) {
        this.futureSendTime = futureSendTime;
    }

    /**
     * The cast keeps only the low 16 bits: 70000 becomes 4464 and 40000 becomes -25536; the same
     * holds for the other short setters.
     */
    public void setType(int type) {
        this.type = (short) type;
    }

    public void setStatus(int status) {
        this.status = (short) status;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = (short) deliveryStatus;
    }

    public void setIsEncrypted(int isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    public void setIsMulticast(int isMulticast) {
        this.isMulticast = (short) isMulticast;
    }

    public void setIsConfide(boolean isConfide) {
        this.isConfide = isConfide;
    }

    /**
     * Writes burnTimeInsec, whose name has a lowercase s, which is a separate field from
     * burnTimerMillis.
     */
    public void setBurnTimeInSec(int burnTimeInSec) {
        this.burnTimeInsec = burnTimeInSec;
    }

    public void setBurnTimerMillis(long burnTimerMillis) {
        this.burnTimerMillis = burnTimerMillis;
    }

    public void setOcid(String ocid) {
        this.ocid = ocid;
    }

    public void setSendOriginalTimestampFlag(short flag) {
        this.sendOriginalTimestampFlag = flag;
    }

    @Override
    public String toString() {
        // Each field after the first goes on its own line, led by a comma and newline, and the
        // text ends with a closing brace.
        StringBuilder sb = new StringBuilder("MessageEntry{");
        // The label messageId always prints 0; the messageId field itself is printed under the
        // label id below.
        sb.append("messageId=").append(0);
        sb.append(",\n editCount=").append(editCount);
        // Null string fields print as the word null inside the quotes.
        sb.append(",\n groupId='").append(groupId).append('\'');
        sb.append(",\n number='").append(number).append('\'');
        sb.append(",\n content='").append(content).append('\'');
        sb.append(",\n type=").append(type);
        sb.append(",\n status=").append(status);
        sb.append(",\n delivery_status=").append(deliveryStatus);
        sb.append(",\n id=").append(messageId);
        sb.append(",\n time=").append(time);
        sb.append(",\n futureSendTime=").append(futureSendTime);
        sb.append(",\n recvTime=").append(recvTime);
        sb.append(",\n callerId='").append(callerId).append('\'');
        sb.append(",\n filePath='").append(filePath).append('\'');
        sb.append(",\n mimeType='").append(mimeType).append('\'');
        // serverFilePath, timeStamp and pendingFlag print fixed values (an empty string, 0 and
        // false), not fields of this class.
        sb.append(",\n serverFilePath='").append("").append('\'');
        sb.append(",\n burnTimeInsec=").append(burnTimeInsec);
        sb.append(",\n isConfide=").append(isConfide);
        sb.append(",\n sendOriginalTimestampFlag=").append(sendOriginalTimestampFlag);
        sb.append(",\n broadcastID='").append(broadcastId).append('\'');
        sb.append(",\n query_id='").append(queryId).append('\'');
        sb.append(",\n confideFileName='").append(confideFileName).append('\'');
        sb.append(",\n timeStamp=").append(0L);
        sb.append(",\n pendingFlag=").append(false);
        sb.append(",\n isGroup=").append(isGroup);
        sb.append(",\n isEncrypted=").append(isEncrypted);
        sb.append(",\n isDecrypted=").append(isDecrypted);
        // Inside a double-quoted Java string \' is just an apostrophe, so these labels print like
        // the ones above.
        sb.append(",\n ocid=\'").append(ocid).append('\'');
        sb.append(",\n qcid=\'").append(qcid).append('\'');
        sb.append(",\n quoteData=\'").append(quoteData).append('\'');
        sb.append(",\n quoteFromUser=\'").append(quoteFromUser).append('\'');
        sb.append(",\n quoteMessageFilePath=\'").append(quoteMessageFilePath).append('\'');
        sb.append(",\n burnTimerMillis=").append(burnTimerMillis);
        sb.append(",\n isMulticast=").append(isMulticast);
        sb.append(",\n broadCastID=").append(broadCastId);
        sb.append(",\n longMessage=\'").append(longMessage).append('\'');
        sb.append(",\n isReadyForView=").append(isReadyForViewFlag);
        sb.append('}');
        return sb.toString();
    }
}
