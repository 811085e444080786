/*
 * Maps each page of call rows, which carry contact details such as name and blocked state next to
 * the call fields, into CallRecord objects for Room's limit/offset paging. The base class adds
 * LIMIT and OFFSET for each page and passes the page cursor to convertRows. Column positions are
 * resolved once per page, then each row is copied into a new CallRecord.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;

import calllog.CallRecord;

import java.util.ArrayList;
import java.util.List;


public class ContactQuery extends LimitOffsetDataSource<CallRecord> {
    public ContactQuery(ContactCallLogDataSourceFactory contactCallLogDataSourceFactory, RoomDatabase roomDatabase, RoomSQLiteQuery sqlStatement, boolean z, String... strArr) {
        // The boolean is the base class's in-transaction flag and the strings name the tables
        // whose changes invalidate this source.
        super(roomDatabase, sqlStatement, z, strArr);
    }

    @Override // LimitOffsetDataSource
    public List<CallRecord> convertRows(Cursor cursor) {
        CallRecord item;
        // Lookups throw on any column the query does not return, so all fourteen names must appear
        // in its result.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "callId");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "processedNumber");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "call_type");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "record_file_path");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "call_rate");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "is_video_call");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
        // Capacity equals the page's row count; an empty page yields an empty list, since the loop
        // body never runs.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            item = new CallRecord();
            item.callId = cursor.getString(columnIndexOrThrow);
            item.number = cursor.getString(columnIndexOrThrow2);
            item.processedNumber = cursor.getString(columnIndexOrThrow3);
            item.name = cursor.getString(columnIndexOrThrow4);
            item.isBlocked = d_2.Q(cursor.getInt(columnIndexOrThrow5));
            item.type = cursor.getInt(columnIndexOrThrow6);
            // A NULL date reaches TimestampConverter.toDate as null rather than being read as 0.
            item.date = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
            // Duration is read as a long here, while the call-log paging source reads the same
            // column with getInt.
            item.duration = cursor.getLong(columnIndexOrThrow8);
            item.callType = cursor.getInt(columnIndexOrThrow9);
            item.recordFilePath = cursor.getString(columnIndexOrThrow10);
            cursor.getFloat(columnIndexOrThrow11);
            item.isVideoCall = d_2.Q(cursor.getInt(columnIndexOrThrow12));
            // The group id is copied as text and may be NULL for rows without a group.
            item.groupId = cursor.getString(columnIndexOrThrow13);
            cursor.getInt(columnIndexOrThrow14);
            arrayList.add(item);
        }
        return arrayList;
    }
}
