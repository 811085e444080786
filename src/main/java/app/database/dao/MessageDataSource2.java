package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.chatui.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each row of a paged conversation query to a ContactRecord.
 */
public class MessageDataSource2 extends LimitOffsetDataSource<ContactRecord> {

    public MessageDataSource2(MessageDataSourceFactoryAlt messageDataSourceFactory, RoomDatabase roomDb, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(roomDb, query, inTransaction, tables);
    }

    @Override
    public List<ContactRecord> convertRows(Cursor cursor) {
        // All 22 column positions are resolved by name before the loop. The query must alias its
        // columns to exactly these names.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "received");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "unread_count");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "message_count");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriberimagehash");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationStatus");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ContactRecord contactRecord = new ContactRecord();
            contactRecord.groupId = cursor.getString(columnIndexOrThrow);
            contactRecord.number = cursor.getString(columnIndexOrThrow2);
            contactRecord.mimeType = cursor.getString(columnIndexOrThrow3);
            contactRecord.content = cursor.getString(columnIndexOrThrow4);
            contactRecord.broadcastMessageId = cursor.getString(columnIndexOrThrow5);
            contactRecord.callerId = cursor.getString(columnIndexOrThrow6);
            contactRecord.messageType = cursor.getInt(columnIndexOrThrow7);
            contactRecord.deliveryStatus = cursor.getInt(columnIndexOrThrow8);
            cursor.getLong(columnIndexOrThrow9);
            contactRecord.ocid = cursor.getString(columnIndexOrThrow10);
            contactRecord.isEncrypted = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow11));
            // is_broadcast_message is read with getShort, unlike the is_encrypted flag, which goes
            // through d_2.Q.
            contactRecord.isBroadcastMessage = cursor.getShort(columnIndexOrThrow12);
            // date is read as a long, so a full millisecond-range value is kept.
            contactRecord.date = cursor.getLong(columnIndexOrThrow13);
            contactRecord.unreadCount = cursor.getInt(columnIndexOrThrow14);
            cursor.getInt(columnIndexOrThrow15);
            contactRecord.name = cursor.getString(columnIndexOrThrow16);
            contactRecord.onlineStatus = cursor.getInt(columnIndexOrThrow17);
            contactRecord.subscriberImageHash = cursor.getString(columnIndexOrThrow18);
            contactRecord.notificationStatus = cursor.getInt(columnIndexOrThrow19);
            cursor.getLong(columnIndexOrThrow20);
            contactRecord.longMessage = cursor.getString(columnIndexOrThrow21);
            contactRecord.filePath = cursor.getString(columnIndexOrThrow22);
            arrayList.add(contactRecord);
        }
        return arrayList;
    }
}
