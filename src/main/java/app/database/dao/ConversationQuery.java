/*
 * Copies each page of conversation summary rows into ContactRecord objects for Room's limit/offset
 * paging. Each row pairs the latest message fields of a conversation (content, type, delivery
 * status, encryption, broadcast data) with counts and contact or group display data such as unread
 * count, online status and image hash. The base class adds LIMIT and OFFSET per page and calls
 * convertRows with that page's cursor. Column positions are resolved once per page, then copied
 * row by row.
 */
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


public class ConversationQuery extends LimitOffsetDataSource<ContactRecord> {
    public ConversationQuery(ConversationDataSourceFactory3 f, RoomDatabase roomDatabase, RoomSQLiteQuery sqlStatement, boolean z, String... strArr) {
        super(roomDatabase, sqlStatement, z, strArr);
    }

    @Override // LimitOffsetDataSource
    public List<ContactRecord> convertRows(Cursor cursor) {
        ContactRecord item;
        // All twenty-two columns must be present in the query result or the lookups throw before
        // any row is read.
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
        // Sized to the page's row count, e.g. a 20-row page reserves 20 slots.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            item = new ContactRecord();
            item.groupId = cursor.getString(columnIndexOrThrow);
            item.number = cursor.getString(columnIndexOrThrow2);
            item.mimeType = cursor.getString(columnIndexOrThrow3);
            // The messagecontent column lands in the record's content field.
            item.content = cursor.getString(columnIndexOrThrow4);
            item.broadcastMessageId = cursor.getString(columnIndexOrThrow5);
            item.callerId = cursor.getString(columnIndexOrThrow6);
            item.messageType = cursor.getInt(columnIndexOrThrow7);
            item.deliveryStatus = cursor.getInt(columnIndexOrThrow8);
            cursor.getLong(columnIndexOrThrow9);
            item.ocid = cursor.getString(columnIndexOrThrow10);
            item.isEncrypted = d_2.Q(cursor.getInt(columnIndexOrThrow11));
            // The broadcast flag is kept as a short read straight from the column, not passed
            // through d_2.Q like the encryption flag above.
            item.isBroadcastMessage = cursor.getShort(columnIndexOrThrow12);
            // The date stays a raw long here, unlike the other paging sources, which turn it into
            // a Date through TimestampConverter.
            item.date = cursor.getLong(columnIndexOrThrow13);
            item.unreadCount = cursor.getInt(columnIndexOrThrow14);
            cursor.getInt(columnIndexOrThrow15);
            // The name column is stored in the record's groupInfo field, so a conversation's
            // display name is read from groupInfo.
            item.groupInfo = cursor.getString(columnIndexOrThrow16);
            item.onlineStatus = cursor.getInt(columnIndexOrThrow17);
            item.subscriberImageHash = cursor.getString(columnIndexOrThrow18);
            item.notificationStatus = cursor.getInt(columnIndexOrThrow19);
            cursor.getLong(columnIndexOrThrow20);
            item.longMessage = cursor.getString(columnIndexOrThrow21);
            // The file path is copied as text, so a row's stored path reaches the record
            // unchanged.
            item.filePath = cursor.getString(columnIndexOrThrow22);
            arrayList.add(item);
        }
        return arrayList;
    }

}
