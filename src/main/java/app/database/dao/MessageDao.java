package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the messages table, keyed by callerid. Callers that run the shared
 * statements themselves reach the database through database, db or __db (one handle under the
 * names the callers use). Caller ids passed to the update methods are matched with LIKE, so
 * "id_broadcast_im_%" reaches the per-recipient copies of a broadcast message.
 */
public final class MessageDao implements MessageGroupDao {

    public final RoomDatabase database;
    public final RoomDatabase db;
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Message> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Message> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<Message> updateAdapter;

    // Deletes every message of a group.
    public final SharedSQLiteStatement deleteMessagesStatement;
    public final SharedSQLiteStatement groupStatement;
    public final SharedSQLiteStatement groupIdStatement;
    // Clears the text of a burnt message.
    public final SharedSQLiteStatement clearContentByCallerStatement;
    public final SharedSQLiteStatement clearContentByCaller;
    // Clears the unread count of a one-to-one chat.
    public final SharedSQLiteStatement statementPool;
    // Marks the chat's file messages seen at the bound time.
    public final SharedSQLiteStatement fileMessageUpdateStatement;
    public final SharedSQLiteStatement deleteGroupMessagesByMimeStatement;
    public final SharedSQLiteStatement markGroupMessagesDeletedStatement;
    public final SharedSQLiteStatement deleteNumberMessagesByMimeStatement;
    public final SharedSQLiteStatement markNumberMessagesDeletedStatement;
    public final SharedSQLiteStatement deleteMessagesByCallerIdStatement;
    public final SharedSQLiteStatement clearMessageContentStatement;
    public final SharedSQLiteStatement deleteByNumberMimeStatement;
    public final SharedSQLiteStatement markGroupCallStatement;
    public final SharedSQLiteStatement __preparedStmtOfSetDeliveryByCallerId;
    // Transfers cut short by a restart: downloads (4137) and file uploads still sending (-1)
    // are marked failed (404).
    public final SharedSQLiteStatement failUploaded;
    public final SharedSQLiteStatement failUploadedMinusOne;
    // Outgoing messages still pending (0) are marked failed so that they are sent again.
    public final SharedSQLiteStatement updateStatusPrimary;
    // Removes burn messages whose time has passed.
    public final SharedSQLiteStatement burnCleanupStatement;
    public final SharedSQLiteStatement updateProfilePicFilePathStatement;
    public final SharedSQLiteStatement setQueryIdByCallerStatement;
    public final SharedSQLiteStatement deleteAll;

    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.db = database;
        this.__db = database;
        insertionAdapter = new EntityInsertionAdapter<Message>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `messages` (`_id`,`groupid`,`filepath`,`messagetype`,`deliverystatus`,`notification`,`received`,`editcount`,`futuresendtime`,`send_original_timestamp`,`seentime`,`query_id`,`mime_type`,`is_decrypted`,`is_encrypted`,`ocid`,`qcid`,`quote_preview_content`,`quote_from_user`,`quote_file_path`,`is_emo_only`,`long_message`,`is_im_ready_for_view`,`burn_timer_millis`,`burn__scheduled_timestamp`,`callerid`,`number`,`date`,`messagecontent`,`display_time`,`link_preview_info`,`test`,`is_confined`,`importance_status`,`broadcast_message_id`,`is_broadcast_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Message message) {
                bindMessage(statement, message);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Message>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `messages` WHERE `callerid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Message message) {
                bindText(statement, 1, message.callerId);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Message>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `messages` SET `_id` = ?,`groupid` = ?,`filepath` = ?,`messagetype` = ?,`deliverystatus` = ?,`notification` = ?,`received` = ?,`editcount` = ?,`futuresendtime` = ?,`send_original_timestamp` = ?,`seentime` = ?,`query_id` = ?,`mime_type` = ?,`is_decrypted` = ?,`is_encrypted` = ?,`ocid` = ?,`qcid` = ?,`quote_preview_content` = ?,`quote_from_user` = ?,`quote_file_path` = ?,`is_emo_only` = ?,`long_message` = ?,`is_im_ready_for_view` = ?,`burn_timer_millis` = ?,`burn__scheduled_timestamp` = ?,`callerid` = ?,`number` = ?,`date` = ?,`messagecontent` = ?,`display_time` = ?,`link_preview_info` = ?,`test` = ?,`is_confined` = ?,`importance_status` = ?,`broadcast_message_id` = ?,`is_broadcast_message` = ? WHERE `callerid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Message message) {
                bindMessage(statement, message);
                bindText(statement, 37, message.callerId);
            }
        };
        deleteMessagesStatement = statement(database, "DELETE FROM messages WHERE groupid=?");
        groupStatement = deleteMessagesStatement;
        groupIdStatement = deleteMessagesStatement;
        clearContentByCallerStatement = statement(database, "UPDATE messages SET messagecontent='', long_message=NULL, filepath=NULL WHERE callerid=?");
        clearContentByCaller = clearContentByCallerStatement;
        statementPool = statement(database, "UPDATE messages SET notification=0 WHERE number=? AND groupid IS NULL");
        fileMessageUpdateStatement = statement(database, "UPDATE messages SET seentime=? WHERE number=? AND groupid IS NULL AND messagecontent LIKE ?");
        deleteGroupMessagesByMimeStatement = statement(database, "DELETE FROM messages WHERE groupid=? AND mime_type=?");
        markGroupMessagesDeletedStatement = statement(database, "UPDATE messages SET is_im_ready_for_view=0 WHERE groupid=?");
        deleteNumberMessagesByMimeStatement = statement(database, "DELETE FROM messages WHERE number=? AND groupid IS NULL AND mime_type=?");
        markNumberMessagesDeletedStatement = statement(database, "UPDATE messages SET is_im_ready_for_view=0 WHERE number=? AND groupid IS NULL");
        deleteMessagesByCallerIdStatement = statement(database, "DELETE FROM messages WHERE callerid=?");
        clearMessageContentStatement = statement(database, "UPDATE messages SET messagecontent='', long_message=NULL WHERE number=? AND mime_type=?");
        deleteByNumberMimeStatement = statement(database, "DELETE FROM messages WHERE number=? AND mime_type=?");
        markGroupCallStatement = statement(database, "UPDATE messages SET deliverystatus=? WHERE (mime_type=? AND callerid=?) OR (mime_type=? AND ocid=?)");
        __preparedStmtOfSetDeliveryByCallerId = statement(database, "UPDATE messages SET deliverystatus=? WHERE callerid=?");
        failUploaded = statement(database, "UPDATE messages SET deliverystatus=404 WHERE deliverystatus=4137");
        failUploadedMinusOne = statement(database, "UPDATE messages SET deliverystatus=404 WHERE deliverystatus=-1 AND filepath NOT NULL");
        updateStatusPrimary = statement(database, "UPDATE messages SET deliverystatus=404 WHERE deliverystatus=0 AND messagetype=1");
        burnCleanupStatement = statement(database, "DELETE FROM messages WHERE burn__scheduled_timestamp>0 AND burn__scheduled_timestamp<=?");
        updateProfilePicFilePathStatement = statement(database, "UPDATE messages SET filepath=? WHERE callerid=?");
        setQueryIdByCallerStatement = statement(database, "UPDATE messages SET query_id=? WHERE callerid=?");
        deleteAll = statement(database, "DELETE FROM messages");
    }

    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindDate(SupportSQLiteStatement statement, int index, java.util.Date value) {
        Long millis = TimestampConverter.toTimestamp(value);
        if (millis == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, millis);
        }
    }

    static void bindMessage(SupportSQLiteStatement statement, Message message) {
        statement.bindLong(1, message._id);
        bindText(statement, 2, message.groupId);
        bindText(statement, 3, message.filePath);
        statement.bindLong(4, message.messageType);
        statement.bindLong(5, message.deliveryStatus);
        statement.bindLong(6, message.notification);
        bindDate(statement, 7, message.received);
        statement.bindLong(8, message.editCount);
        statement.bindLong(9, message.futureSendTime);
        statement.bindLong(10, message.sendOriginalTimeStamp);
        statement.bindLong(11, message.seenTime);
        bindText(statement, 12, message.queryId);
        bindText(statement, 13, message.mimeType == null ? null : message.mimeType.name());
        statement.bindLong(14, message.isDecrypted ? 1 : 0);
        statement.bindLong(15, message.isEncrypted ? 1 : 0);
        bindText(statement, 16, message.ocid);
        bindText(statement, 17, message.qcid);
        bindText(statement, 18, message.quotePreviewContent);
        bindText(statement, 19, message.quoteFromUser);
        bindText(statement, 20, message.quoteFilePath);
        statement.bindLong(21, message.isEmoOnly ? 1 : 0);
        bindText(statement, 22, message.longMessage);
        statement.bindLong(23, message.isReadyToView ? 1 : 0);
        statement.bindLong(24, message.burnTimerMillis);
        statement.bindLong(25, message.burnScheduledTimeStamp);
        bindText(statement, 26, message.callerId);
        bindText(statement, 27, message.number);
        bindDate(statement, 28, message.date);
        bindText(statement, 29, message.content);
        bindDate(statement, 30, message.displayTime);
        bindText(statement, 31, message.linkPreviewInfo);
        statement.bindLong(32, message.test);
        statement.bindLong(33, message.isConfined ? 1 : 0);
        statement.bindLong(34, message.isImportantMessage ? 1 : 0);
        bindText(statement, 35, message.broadCastMessageId);
        statement.bindLong(36, message.isBroadcastMessage);
    }

    /** Reads the current row; columns the query did not select keep their defaults. */
    public static Message readMessage(Cursor cursor) {
        Message message = new Message();
        int i;
        if ((i = cursor.getColumnIndex("_id")) >= 0) message._id = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("groupid")) >= 0) message.groupId = cursor.getString(i);
        if ((i = cursor.getColumnIndex("filepath")) >= 0) message.filePath = cursor.getString(i);
        if ((i = cursor.getColumnIndex("messagetype")) >= 0) message.messageType = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("deliverystatus")) >= 0) message.deliveryStatus = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("notification")) >= 0) message.notification = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("received")) >= 0) message.received = TimestampConverter.fromTimestamp(cursor.isNull(i) ? null : cursor.getLong(i));
        if ((i = cursor.getColumnIndex("editcount")) >= 0) message.editCount = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("futuresendtime")) >= 0) message.futureSendTime = cursor.getLong(i);
        if ((i = cursor.getColumnIndex("send_original_timestamp")) >= 0) message.sendOriginalTimeStamp = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("seentime")) >= 0) message.seenTime = cursor.getLong(i);
        if ((i = cursor.getColumnIndex("query_id")) >= 0) message.queryId = cursor.getString(i);
        if ((i = cursor.getColumnIndex("mime_type")) >= 0) message.mimeType = MimeTypes.fromName(cursor.getString(i));
        if ((i = cursor.getColumnIndex("is_decrypted")) >= 0) message.isDecrypted = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("is_encrypted")) >= 0) message.isEncrypted = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("ocid")) >= 0) message.ocid = cursor.getString(i);
        if ((i = cursor.getColumnIndex("qcid")) >= 0) message.qcid = cursor.getString(i);
        if ((i = cursor.getColumnIndex("quote_preview_content")) >= 0) message.quotePreviewContent = cursor.getString(i);
        if ((i = cursor.getColumnIndex("quote_from_user")) >= 0) message.quoteFromUser = cursor.getString(i);
        if ((i = cursor.getColumnIndex("quote_file_path")) >= 0) message.quoteFilePath = cursor.getString(i);
        if ((i = cursor.getColumnIndex("is_emo_only")) >= 0) message.isEmoOnly = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("long_message")) >= 0) message.longMessage = cursor.getString(i);
        if ((i = cursor.getColumnIndex("is_im_ready_for_view")) >= 0) message.isReadyToView = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("burn_timer_millis")) >= 0) message.burnTimerMillis = cursor.getLong(i);
        if ((i = cursor.getColumnIndex("burn__scheduled_timestamp")) >= 0) message.burnScheduledTimeStamp = cursor.getLong(i);
        if ((i = cursor.getColumnIndex("callerid")) >= 0) message.callerId = cursor.getString(i);
        if ((i = cursor.getColumnIndex("number")) >= 0) message.number = cursor.getString(i);
        if ((i = cursor.getColumnIndex("date")) >= 0) message.date = TimestampConverter.fromTimestamp(cursor.isNull(i) ? null : cursor.getLong(i));
        if ((i = cursor.getColumnIndex("messagecontent")) >= 0) message.content = cursor.getString(i);
        if ((i = cursor.getColumnIndex("display_time")) >= 0) message.displayTime = TimestampConverter.fromTimestamp(cursor.isNull(i) ? null : cursor.getLong(i));
        if ((i = cursor.getColumnIndex("link_preview_info")) >= 0) message.linkPreviewInfo = cursor.getString(i);
        if ((i = cursor.getColumnIndex("test")) >= 0) message.test = cursor.getInt(i);
        if ((i = cursor.getColumnIndex("is_confined")) >= 0) message.isConfined = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("importance_status")) >= 0) message.isImportantMessage = cursor.getInt(i) != 0;
        if ((i = cursor.getColumnIndex("broadcast_message_id")) >= 0) message.broadCastMessageId = cursor.getString(i);
        if ((i = cursor.getColumnIndex("is_broadcast_message")) >= 0) message.isBroadcastMessage = cursor.getShort(i);
        return message;
    }

    private int update(String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = database.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                statement.bindNull(i + 1);
            } else if (arg instanceof Number) {
                statement.bindLong(i + 1, ((Number) arg).longValue());
            } else {
                statement.bindString(i + 1, arg.toString());
            }
        }
        database.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    private List<Message> queryMessages(String sql, String arg) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (arg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, arg);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<Message> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readMessage(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private long queryLong(String sql, String arg) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        if (arg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, arg);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public long insertMessage(Message message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long id = insertionAdapter.insertAndReturnId(message);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    public List<Long> insertMessages(List<Message> messages) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> ids = insertionAdapter.insertAndReturnIdsList(messages);
            database.setTransactionSuccessful();
            return ids;
        } finally {
            database.endTransaction();
        }
    }

    public int updateMessage(Message message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int rows = updateAdapter.handle(message);
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    public int deleteMessage(Message message) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            int rows = deletionAdapter.handle(message);
            database.setTransactionSuccessful();
            return rows;
        } finally {
            database.endTransaction();
        }
    }

    public Message getMessageByCaller(String callerId) {
        List<Message> messages = queryMessages("SELECT * FROM messages WHERE callerid=? LIMIT 1", callerId);
        return messages.isEmpty() ? null : messages.get(0);
    }

    public List<Message> getMessagesByCaller(String callerId) {
        return queryMessages("SELECT * FROM messages WHERE callerid LIKE ?", callerId);
    }

    public boolean hasMessageByCaller(String callerId) {
        return queryLong("SELECT COUNT(*) FROM messages WHERE callerid=?", callerId) > 0;
    }

    /** Number of messages in the group. */
    public long getMessageCount(String groupId) {
        return queryLong("SELECT COUNT(*) FROM messages WHERE groupid=?", groupId);
    }

    /** Date of the latest message of a one-to-one chat, 0 when it has none. */
    public long getLastMessageTime(String number) {
        return queryLong("SELECT MAX(date) FROM messages WHERE number=? AND groupid IS NULL", number);
    }

    public long getLatestDateByNumber(String number) {
        return getLastMessageTime(number);
    }

    public long getLatestDateByGroup(String groupId) {
        return queryLong("SELECT MAX(date) FROM messages WHERE groupid=?", groupId);
    }

    public int deleteByCaller(String callerId) {
        return update("DELETE FROM messages WHERE callerid LIKE ?", callerId);
    }

    public int deleteMessagesByCallers(List<String> callerIds) {
        if (callerIds == null || callerIds.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM messages WHERE callerid IN (");
        for (int i = 0; i < callerIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        return update(sql.toString(), callerIds.toArray());
    }

    public int deleteMessages(List<String> callerIds) {
        return deleteMessagesByCallers(callerIds);
    }

    public int updateStatusByCaller(String callerId, int status) {
        return update("UPDATE messages SET deliverystatus=? WHERE callerid LIKE ?", status, callerId);
    }

    /** Status of a file message; the status also ends an upload or download in progress. */
    public int updateStatusWithFile(String callerId, int status) {
        return update("UPDATE messages SET deliverystatus=? WHERE callerid LIKE ? AND filepath NOT NULL", status, callerId);
    }

    public int updateStatusAndFilePath(String callerId, String filePath, int status) {
        return update("UPDATE messages SET filepath=?, deliverystatus=? WHERE callerid LIKE ?", filePath, status, callerId);
    }

    @Override
    public int updateFilePath(String callerId, String filePath) {
        return update("UPDATE messages SET filepath=? WHERE callerid LIKE ?", filePath, callerId);
    }

    public int updateMimeType(String callerId, MimeType mimeType) {
        return update("UPDATE messages SET mime_type=? WHERE callerid LIKE ?", mimeType == null ? null : mimeType.name(), callerId);
    }

    public int updateLinkPreview(String callerId, String linkPreviewInfo) {
        return update("UPDATE messages SET link_preview_info=? WHERE callerid LIKE ?", linkPreviewInfo, callerId);
    }

    public int updateContent(String callerId, String content) {
        return update("UPDATE messages SET messagecontent=? WHERE callerid LIKE ?", content, callerId);
    }

    public int updateContentAndDate(String callerId, String content, long date) {
        return update("UPDATE messages SET messagecontent=?, date=? WHERE callerid LIKE ?", content, date, callerId);
    }

    // Unread counts: a one-to-one chat is keyed by number with no group, a group chat by groupid;
    // plain and encrypted (secret) chats are cleared apart.

    public int clearNumberNotification(String number) {
        return update("UPDATE messages SET notification=0 WHERE number=? AND groupid IS NULL AND is_encrypted=0", number);
    }

    public int clearNumberNotifications(String number) {
        return clearNumberNotification(number);
    }

    public int clearNumberNotificationEncrypted(String number) {
        return update("UPDATE messages SET notification=0 WHERE number=? AND groupid IS NULL AND is_encrypted=1", number);
    }

    public int clearEncryptedNumberNotifications(String number) {
        return clearNumberNotificationEncrypted(number);
    }

    public int clearGroupNotification(String groupId) {
        return update("UPDATE messages SET notification=0 WHERE groupid=? AND is_encrypted=0", groupId);
    }

    public int clearGroupNotifications(String groupId) {
        return clearGroupNotification(groupId);
    }

    public int clearGroupNotificationEncrypted(String groupId) {
        return update("UPDATE messages SET notification=0 WHERE groupid=? AND is_encrypted=1", groupId);
    }

    public int clearEncryptedGroupNotifications(String groupId) {
        return clearGroupNotificationEncrypted(groupId);
    }

    /** Clears the unread count of every message of the number. */
    public int markAsRead(String number) {
        return update("UPDATE messages SET notification=0 WHERE number=?", number);
    }

    /** Stamps the number's not yet seen messages as seen now. */
    public int markAsSeen(String number) {
        return update("UPDATE messages SET seentime=? WHERE number=? AND seentime=0", System.currentTimeMillis(), number);
    }

    /** Stamps the conversation's (number or group id) not yet seen messages as seen now. */
    public int markMessagesRead(String conversationId) {
        return update("UPDATE messages SET seentime=? WHERE IFNULL(groupid, number)=? AND seentime=0", System.currentTimeMillis(), conversationId);
    }

    /** Clears the unread count of the conversation (number or group id). */
    public int markNotificationsRead(String conversationId) {
        return update("UPDATE messages SET notification=0 WHERE IFNULL(groupid, number)=?", conversationId);
    }
}
