/*
 * Runs a prepared Room query on a MessageStatusDaoImpl's database and returns each row as a
 * MessageStatus in an ArrayList, in cursor order. Each row supplies `_id`, callerid, number,
 * delivery_time and seen_time, with the two times read as longs. The query is returned to Room's
 * pool only in finalize, so call() may run repeatedly before then.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class MessageStatusListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final MessageStatusDaoImpl database;

    public MessageStatusListQuery(MessageStatusDaoImpl messageStatusDaoImpl, RoomSQLiteQuery sqlStatement) {
        database = messageStatusDaoImpl;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            // Looked up by name, so the SELECT order is free, but all five columns must be
            // present.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_time");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "seen_time");
            // Zero rows give an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageStatus messageStatus = new MessageStatus();
                messageStatus._id = cursor.getInt(columnIndexOrThrow);
                messageStatus.callerId = cursor.getString(columnIndexOrThrow2);
                messageStatus.number = cursor.getString(columnIndexOrThrow3);
                messageStatus.deliveryTime = cursor.getLong(columnIndexOrThrow4);
                messageStatus.seenTime = cursor.getLong(columnIndexOrThrow5);
                arrayList.add(messageStatus);
            }
            return arrayList;
        } finally {
            // Closed even when a lookup or read throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // After this, the query belongs to Room's pool again and must not be reused.
        this.statement.release();
    }
}
