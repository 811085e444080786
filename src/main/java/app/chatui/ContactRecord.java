package app.chatui;

/**
 * One conversation row of the chat list: the latest message of a number or group with the
 * conversation's name, presence and counts, as the list queries select them.
 */
public class ContactRecord {
    public String groupId;
    public String number;
    public String mimeType;
    public String content;
    public String broadcastMessageId;
    public String callerId;
    public int messageType;
    public int deliveryStatus;
    public long date;
    public boolean isEncrypted;
    public short isBroadcastMessage;
    public String ocid;
    public String name;
    public int onlineStatus;
    public String subscriberImageHash;
    public int notificationStatus;
    public int unreadCount;
    public String longMessage;
    public String filePath;
    // Caption of a media message, and "name_:::*:::_picture" of a group.
    public String caption;
    public String groupInfo;
    // Row extras a list source may attach: a status line flag, extra text and the raw row data.
    public int statusFlag;
    public String extraInfo;
    public String rawData;
}
