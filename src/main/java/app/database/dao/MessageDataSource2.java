package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.chat.callback.SqlStatement;
import app.chatui.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each row of a paged conversation query to a ContactRecord.
 */
public class MessageDataSource2 extends k2.b_2<ContactRecord> {

    public MessageDataSource2(MessageDataSourceFactoryAlt messageDataSourceFactory, RoomDatabase roomDb, SqlStatement query, boolean inTransaction, String... tables) {
        super(roomDb, query, inTransaction, tables);
    }

    @Override
    public List<ContactRecord> j(Cursor cursor) {
        // All 22 column positions are resolved by name before the loop. The query must alias its
        // columns to exactly these names.
        int columnIndexOrThrow = l2.b_2.a(cursor, "groupid");
        int columnIndexOrThrow2 = l2.b_2.a(cursor, "number");
        int columnIndexOrThrow3 = l2.b_2.a(cursor, "mime_type");
        int columnIndexOrThrow4 = l2.b_2.a(cursor, "messagecontent");
        int columnIndexOrThrow5 = l2.b_2.a(cursor, "broadcast_message_id");
        int columnIndexOrThrow6 = l2.b_2.a(cursor, "callerid");
        int columnIndexOrThrow7 = l2.b_2.a(cursor, "messagetype");
        int columnIndexOrThrow8 = l2.b_2.a(cursor, "deliverystatus");
        int columnIndexOrThrow9 = l2.b_2.a(cursor, "received");
        int columnIndexOrThrow10 = l2.b_2.a(cursor, "ocid");
        int columnIndexOrThrow11 = l2.b_2.a(cursor, "is_encrypted");
        int columnIndexOrThrow12 = l2.b_2.a(cursor, "is_broadcast_message");
        int columnIndexOrThrow13 = l2.b_2.a(cursor, "date");
        int columnIndexOrThrow14 = l2.b_2.a(cursor, "unread_count");
        int columnIndexOrThrow15 = l2.b_2.a(cursor, "message_count");
        int columnIndexOrThrow16 = l2.b_2.a(cursor, "name");
        int columnIndexOrThrow17 = l2.b_2.a(cursor, "onlineStatus");
        int columnIndexOrThrow18 = l2.b_2.a(cursor, "subscriberimagehash");
        int columnIndexOrThrow19 = l2.b_2.a(cursor, "notificationStatus");
        int columnIndexOrThrow20 = l2.b_2.a(cursor, "display_time");
        int columnIndexOrThrow21 = l2.b_2.a(cursor, "long_message");
        int columnIndexOrThrow22 = l2.b_2.a(cursor, "filepath");
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            ContactRecord contactRecord = new ContactRecord();
            contactRecord.groupId = cursor.getString(columnIndexOrThrow);
            contactRecord.number = cursor.getString(columnIndexOrThrow2);
            contactRecord.mimeType = cursor.getString(columnIndexOrThrow3);
            contactRecord.messageContent = cursor.getString(columnIndexOrThrow4);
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
