package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.chatui.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source for the archived conversation list. It maps rows to ContactRecord the same way as
 * the main list.
 */
public class ArchivedConversationListSource extends LimitOffsetDataSource<ContactRecord> {

    /**
     * @param dataSourceFactory factory that created this source
     * @param db                RoomDatabase instance.
     * @param statement         The query to execute.
     * @param tables            The list of table names which are loaded by this source.
     */
    public ArchivedConversationListSource(MessageDataSourceFactory3 dataSourceFactory, RoomDatabase db, RoomSQLiteQuery statement, boolean inTransaction, String... tables) {
        super(db, statement, inTransaction, tables);
    }

    /**
     * Iterates with moveToNext from the current position, so the cursor must start before the
     * first row. Closing the cursor is left to the caller.
     */
    @Override
    public List<ContactRecord> convertRows(Cursor cursor) {
        // Indexes are resolved by column name once per page, so reordering the query's columns
        // needs no change here.
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "groupid");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(cursor, "mime_type");
        final int _cursorIndexOfMessagecontent = CursorUtil.getColumnIndex(cursor, "messagecontent");
        final int _cursorIndexOfBroadcastMessageId = CursorUtil.getColumnIndex(cursor, "broadcast_message_id");
        final int _cursorIndexOfCallerid = CursorUtil.getColumnIndex(cursor, "callerid");
        final int _cursorIndexOfMessagetype = CursorUtil.getColumnIndex(cursor, "messagetype");
        final int _cursorIndexOfDeliverystatus = CursorUtil.getColumnIndex(cursor, "deliverystatus");
        final int _cursorIndexOfReceived = CursorUtil.getColumnIndex(cursor, "received");
        final int _cursorIndexOfOcid = CursorUtil.getColumnIndex(cursor, "ocid");
        final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndex(cursor, "is_encrypted");
        final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndex(cursor, "is_broadcast_message");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
        final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndex(cursor, "unread_count");
        final int _cursorIndexOfMessgeCount = CursorUtil.getColumnIndex(cursor, "message_count");
        final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndex(cursor, "onlineStatus");
        final int _cursorIndexOfSubImage = CursorUtil.getColumnIndex(cursor, "subscriberimagehash");
        final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndex(cursor, "notificationStatus");
        final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndex(cursor, "display_time");
        final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndex(cursor, "long_message");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(cursor, "filepath");


        // Sized to the row count up front. An empty cursor yields an empty list, never null.
        final List<ContactRecord> _result = new ArrayList<ContactRecord>(cursor.getCount());
        while (cursor.moveToNext()) {
            final ContactRecord _item;
            _item = new ContactRecord();

            // NULL text columns are stored as null strings.
            _item.groupId = cursor.getString(_cursorIndexOfGroupId);
            _item.number = cursor.getString(_cursorIndexOfNumber);
            _item.mimeType = cursor.getString(_cursorIndexOfMimeType);
            _item.content = cursor.getString(_cursorIndexOfMessagecontent);
            _item.broadcastMessageId = cursor.getString(_cursorIndexOfBroadcastMessageId);
            _item.callerId = cursor.getString(_cursorIndexOfCallerid);

            _item.messageType = cursor.getInt(_cursorIndexOfMessagetype);
            _item.deliveryStatus = cursor.getInt(_cursorIndexOfDeliverystatus);
            cursor.getLong(_cursorIndexOfReceived);
            _item.ocid = cursor.getString(_cursorIndexOfOcid);
            _item.isEncrypted = d_2.Q(cursor.getInt(_cursorIndexOfIsEncrypted));
            // The broadcast flag is stored as the raw short value and does not pass through d_2.Q
            // as is_encrypted does.
            _item.isBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
            _item.date = cursor.getLong(_cursorIndexOfDate);
            _item.unreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
            cursor.getInt(_cursorIndexOfMessgeCount);
            _item.name = cursor.getString(_cursorIndexOfName);
            _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
            _item.subscriberImageHash = cursor.getString(_cursorIndexOfSubImage);
            _item.notificationStatus = cursor.getInt(_cursorIndexOfNotificationStatus);
            cursor.getLong(_cursorIndexOfDisplayTime);
            _item.longMessage = cursor.getString(_cursorIndexOfLongMessage);
            _item.filePath = cursor.getString(_cursorIndexOfFilePath);

            _result.add(_item);
        }
        return _result;
    }
}
