package app.chat.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import org.json.JSONArray;

import java.util.Date;
import java.util.List;

import app.components.ChatNotifier;
import app.media.types.MimeTypes;

/**
 * One row of the chat window: a messages-table row as the bubbles read it. Built from the Room
 * entity (fromEntity), from a raw messages cursor, or from a JSON array of a stored row.
 * direction is the row's messagetype: 0 sent, 1 received (the bubbles also know 3, 4 and 5).
 */
public class ChatMessage {
    /** Unique id of the message: the row's callerid. */
    public String id;
    public String messageId;
    public String callerId;
    public String contactKey;
    public String ocid;
    public String qcid;
    public String number;
    public String sender;
    public String senderName;
    public String contactName;
    public String displayName;
    public String fileOwner;
    public String groupId;
    public String groupJid;
    public String chatId;
    public String conversationId;
    public String remoteId;
    public String callId;
    public String threadId;

    public String content;
    public String text;
    public String label;
    public String body;
    public String attachment;
    public String category;
    /** The row's link_preview_info JSON again: link and PDF bubbles read it under this name. */
    public String metadata;
    public String linkJson;
    public String filePath;
    public String path;
    public String fileUrl;
    /** The media file again: the viewers and the audio bubble read it under this name. */
    public String duration;

    public MimeType type = MimeType.Text;
    public MimeType mimeType = MimeType.Text;
    public int direction;
    /** Delivery status code: 100 sent, 200 delivered, 3210 seen, -1 pending, 404 failed. */
    public int status;
    public int errorCode;
    /** The row's delivery status again, as the seen receipt check reads it. */
    public int messageType;
    public int transferState;
    public int editCount;
    public int serial;
    public int urgent;
    public int burnFlag;
    public boolean encrypted;
    public boolean important;
    public boolean broadcast;
    /** A message of a group chat. */
    public boolean group;
    public boolean starred;
    public boolean forwarded;
    public boolean bigText;

    public long timestamp;
    public long time;
    public long sentTime;
    public long createdTime;
    public long expiry;
    public long disappearTime;
    public long burnDuration;
    /** The id of the attachment's download while one runs; 0 when none is pending. */
    public long downloadId;

    public String quoteId;
    public String quote;
    public String quoteData;
    public String quoteMedia;
    public String quoteThumb;
    public String quoteSenderId;
    public String quoteFromUser;
    public String quoteMessageFilePath;
    public MimeType quoteType;

    public List<Reaction> reactions;

    // Set by the list while binding
    public boolean firstInGroup;
    public boolean lastInGroup;
    public boolean newDay;
    public boolean showDay;
    public boolean unseen;
    /** Whether the bubble offers to load older messages; cleared when the server has none. */
    public boolean showLoadMore;

    public ChatMessage() {
    }

    /** Reads the current row of a cursor over the messages table; absent columns stay unset. */
    public ChatMessage(Cursor cursor) {
        setIds(string(cursor, "callerid"), string(cursor, "ocid"));
        number = string(cursor, "number");
        // The row's number is who wrote it (in a group, the member); the list groups bubbles by it
        sender = number;
        groupId = string(cursor, "groupid");
        group = !TextUtils.isEmpty(groupId);
        direction = integer(cursor, "messagetype");
        status = integer(cursor, "deliverystatus");
        messageType = status;
        editCount = integer(cursor, "editcount");
        // An edit goes out with serial + 1
        serial = editCount;
        qcid = string(cursor, "qcid");
        setContent(string(cursor, "messagecontent"), string(cursor, "long_message"));
        setFile(string(cursor, "filepath"));
        setType(MimeTypes.fromName(string(cursor, "mime_type")));
        quoteData = string(cursor, "quote_preview_content");
        quoteFromUser = string(cursor, "quote_from_user");
        quoteMessageFilePath = string(cursor, "quote_file_path");
        linkJson = string(cursor, "link_preview_info");
        metadata = linkJson;
        encrypted = integer(cursor, "is_encrypted") == 1;
        important = integer(cursor, "importance_status") == 1;
        broadcast = integer(cursor, "is_broadcast_message") == 1;
        burnDuration = longValue(cursor, "burn_timer_millis");
        expiry = longValue(cursor, "futuresendtime");
        setTimes(longValue(cursor, "date"), longValue(cursor, "display_time"));
        setQuote();
    }

    /** A row stored as a JSON array: callerid, number, content, mime type, file path, date, direction, status, group id. */
    public ChatMessage(JSONArray array) {
        setIds(array.optString(0, null), null);
        number = array.optString(1, null);
        setContent(array.optString(2, null), null);
        setType(MimeTypes.fromName(array.optString(3, null)));
        setFile(array.optString(4, null));
        setTimes(array.optLong(5), 0);
        direction = array.optInt(6);
        status = array.optInt(7);
        messageType = status;
        groupId = array.isNull(8) ? null : array.optString(8, null);
        groupJid = groupId;
        group = !TextUtils.isEmpty(groupId);
        chatId = groupId != null ? groupId : number;
        conversationId = chatId;
    }

    public static ChatMessage fromEntity(Message entity) {
        ChatMessage m = new ChatMessage();
        m.setIds(entity.callerId, entity.ocid);
        m.number = entity.number;
        m.sender = entity.number;
        m.groupId = entity.groupId;
        m.groupJid = entity.groupId;
        m.group = !TextUtils.isEmpty(entity.groupId);
        m.chatId = entity.groupId != null ? entity.groupId : entity.number;
        m.conversationId = m.chatId;
        m.direction = entity.messageType;
        m.status = entity.deliveryStatus;
        m.messageType = entity.deliveryStatus;
        m.editCount = entity.editCount;
        m.serial = entity.editCount;
        m.qcid = entity.qcid;
        m.setContent(entity.content, entity.longMessage);
        m.setFile(entity.filePath);
        m.setType(entity.mimeType == null ? MimeType.Text : entity.mimeType);
        m.quoteData = entity.quotePreviewContent;
        m.quoteFromUser = entity.quoteFromUser;
        m.quoteMessageFilePath = entity.quoteFilePath;
        m.linkJson = entity.linkPreviewInfo;
        m.metadata = entity.linkPreviewInfo;
        m.encrypted = entity.isEncrypted;
        m.important = entity.isImportantMessage;
        m.broadcast = entity.isBroadcastMessage == 1;
        m.burnDuration = entity.burnTimerMillis;
        m.expiry = entity.futureSendTime;
        m.setTimes(millis(entity.date), millis(entity.displayTime));
        m.setQuote();
        if (!TextUtils.isEmpty(entity.ocid) && m.type != MimeType.Reaction) {
            List<Reaction> list = ChatNotifier.getReactions(entity.ocid);
            m.reactions = list == null || list.isEmpty() ? null : list;
        }
        return m;
    }

    private void setIds(String callerId, String ocid) {
        this.callerId = callerId;
        this.id = callerId;
        this.messageId = callerId;
        this.callId = callerId;
        this.contactKey = callerId == null ? "" : callerId;
        this.threadId = ocid;
        this.ocid = ocid;
        // The message senders (edit, delete for everyone, file retry) send it as the message's call id
        this.category = callerId;
    }

    private void setContent(String content, String longMessage) {
        // A long text is kept apart from the preview content; the bubble shows the whole of it.
        this.bigText = !TextUtils.isEmpty(longMessage);
        this.content = bigText ? longMessage : content;
        this.text = this.content == null ? "" : this.content;
        this.body = this.content;
        this.label = this.text;
        // A file message's content names the file on the server (a failed download's retry sends it)
        this.fileUrl = content;
    }

    private void setFile(String filePath) {
        this.filePath = filePath;
        this.path = filePath;
        this.attachment = filePath;
        this.duration = filePath;
    }

    private void setType(MimeType type) {
        this.type = type;
        this.mimeType = type;
        // A system message (a group's event) reads as words, as the chat list shows it
        if (type == MimeType.System) {
            this.text = com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider.getReadableMessage(text);
        }
    }

    private void setTimes(long date, long displayTime) {
        this.timestamp = date;
        this.time = date;
        this.createdTime = date;
        this.sentTime = displayTime;
    }

    /** The quoted message (by qcid) gives the quote line of the bubble. */
    private void setQuote() {
        if (TextUtils.isEmpty(qcid)) {
            return;
        }
        quoteId = qcid;
        quote = qcid;
        quoteMedia = quoteData;
        quoteThumb = quoteMessageFilePath;
        quoteSenderId = quoteFromUser;
        quoteType = MimeTypes.parseMessageType(quoteData);
    }

    private static long millis(Date date) {
        return date == null ? 0 : date.getTime();
    }

    private static int index(Cursor cursor, String column) {
        return cursor.getColumnIndex(column);
    }

    private static String string(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getString(i);
    }

    private static int integer(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 || cursor.isNull(i) ? 0 : cursor.getInt(i);
    }

    private static long longValue(Cursor cursor, String column) {
        int i = index(cursor, column);
        return i < 0 || cursor.isNull(i) ? 0 : cursor.getLong(i);
    }

    @Override
    public String toString() {
        return "ChatMessage{id='" + id + "', ocid='" + ocid + "', number='" + number + "', groupId='" + groupId
                + "', type=" + type + ", direction=" + direction + ", status=" + status + ", filePath='" + filePath
                + "', fileUrl='" + fileUrl + "', timestamp=" + timestamp + "}";
    }
}
