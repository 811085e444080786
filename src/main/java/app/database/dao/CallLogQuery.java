/*
 * Copies each page of call-log rows into CallLog objects for Room's limit/offset paging. The base
 * class runs the stored query with a LIMIT and OFFSET per page and hands that page's cursor to
 * convertRows. Writes to the tables named in the constructor invalidate the source. Column
 * positions are resolved by name once per page, then each row is copied field by field.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import java.util.ArrayList;
import java.util.List;


public class CallLogQuery extends LimitOffsetDataSource<CallLog> {
    public CallLogQuery(CallLogDataSourceFactory callLogDataSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery sqlStatement, boolean z, String... strArr) {
        // The boolean goes to the base class as its in-transaction flag and the strings as the
        // tables to observe; the factory passes false and the single log table.
        super(roomDatabase, sqlStatement, z, strArr);
    }

    @Override // LimitOffsetDataSource
    public List<CallLog> convertRows(Cursor cursor) {
        CallLog item;
        // Each lookup throws if the result lacks the named column, so a query missing any of these
        // fourteen columns fails on the first page instead of leaving fields at defaults.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "consecutive_id");
        // Sized to the page's row count, so a page of 20 rows allocates room for exactly 20
        // entries.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext advances from the cursor's current position, so the cursor must not already
        // be past any rows it should return.
        while (cursor.moveToNext()) {
            item = new CallLog();
            item._id = cursor.getInt(columnIndexOrThrow);
            item.callId = cursor.getString(columnIndexOrThrow2);
            item.number = cursor.getString(columnIndexOrThrow3);
            item.callLogType = cursor.getInt(columnIndexOrThrow4);
            item.callType = cursor.getInt(columnIndexOrThrow5);
            item.callRate = cursor.getDouble(columnIndexOrThrow6);
            item.isVideoCall = d_2.Q(cursor.getInt(columnIndexOrThrow7));
            // The isNull check keeps a NULL date apart from a stored 0: the first reaches
            // TimestampConverter.toDate as null, the second as Long 0.
            item.date = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8)));
            item.duration = cursor.getInt(columnIndexOrThrow9);
            item.processedNumber = cursor.getString(columnIndexOrThrow10);
            item.recorderFilePath = cursor.getString(columnIndexOrThrow11);
            item.groupId = cursor.getString(columnIndexOrThrow12);
            item.isDeleted = cursor.getInt(columnIndexOrThrow13);
            item.consecutiveId = cursor.getLong(columnIndexOrThrow14);
            arrayList.add(item);
        }
        return arrayList;
    }
}
