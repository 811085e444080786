/*
 * Pages rows from a call-log query into CallRecord objects for the Paging library.
 * CallLogDataSourceFactory2 builds one instance per create() call, passing Room's database, the
 * prepared query and the tables to watch. LimitOffsetDataSource runs the query one page at a time
 * with LIMIT and OFFSET and hands each page's cursor to convertRows, which copies the columns into
 * fields row by row.
 */
package app.database.dao;

import java.util.Date;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import java.util.ArrayList;
import java.util.List;

import calllog.CallRecord;
import app.db.converters.TimestampConverter;

public class CallLogDataSource extends LimitOffsetDataSource<CallRecord> {

    /**
     * inTransaction and tables go straight to LimitOffsetDataSource, which watches those tables
     * and invalidates this source when any of them changes, so a replacement has to come from the
     * factory.
     */
    public CallLogDataSource(CallLogDataSourceFactory2 factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    @Override
    public List<CallRecord> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page, before the loop, so each row reads
        // by index and the query may list these columns in any order.
        int _cursorIndexOfCallId = CursorUtil.getColumnIndex(cursor, "callId");
        int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
        int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndex(cursor, "processedNumber");
        int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
        int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(cursor, "isBlocked");
        int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "type");
        int _cursorIndexOfDate = CursorUtil.getColumnIndex(cursor, "date");
        int _cursorIndexOfDuration = CursorUtil.getColumnIndex(cursor, "duration");
        int _cursorIndexOfCallType = CursorUtil.getColumnIndex(cursor, "call_type");
        int _cursorIndexOfRecordFilePath = CursorUtil.getColumnIndex(cursor, "record_file_path");
        int _cursorIndexOfCallRate = CursorUtil.getColumnIndex(cursor, "call_rate");
        int _cursorIndexOfIsVideoCall = CursorUtil.getColumnIndex(cursor, "is_video_call");
        int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cursor, "groupid");
        int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndex(cursor, "onlineStatus");

        // The list is sized to the cursor's row count, which is the number of rows in this page,
        // so it does not grow while filling.
        List<CallRecord> _result = new ArrayList<>(cursor.getCount());
        // moveToNext starts before the first row, so each row of the page, the first included,
        // becomes one CallRecord in cursor order; an empty page yields an empty list.
        while (cursor.moveToNext()) {
            CallRecord _item = new CallRecord();
            String tmpCallId = cursor.getString(_cursorIndexOfCallId);
            _item.callId = tmpCallId;
            _item.number = cursor.getString(_cursorIndexOfNumber);
            String tmpProcessedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
            _item.processedNumber = tmpProcessedNumber;
            String tmpName = cursor.getString(_cursorIndexOfName);
            _item.name = tmpName;
            int tmpIsDeleted = cursor.getInt(_cursorIndexOfIsBlocked);
            // The int read from the isBlocked column is passed through d_2.Q, and the boolean it
            // returns is what is stored in isDeleted.
            boolean tmpIsDeleted2 = androidx.camera.core.d_2.Q(tmpIsDeleted);
            _item.isDeleted = tmpIsDeleted2;
            int tmpType = cursor.getInt(_cursorIndexOfType);
            _item.type = tmpType;
            // date is checked for SQL NULL first because getLong would read NULL as 0; a NULL
            // becomes a null Long handed to TimestampConverter.fromTimestamp instead of a zero
            // timestamp.
            Long _tmp = cursor.isNull(_cursorIndexOfDate) ? null : cursor.getLong(_cursorIndexOfDate);
            Date tmpDate = TimestampConverter.fromTimestamp(_tmp);
            _item.date = tmpDate;
            long tmpDuration = cursor.getLong(_cursorIndexOfDuration);
            _item.duration = tmpDuration;
            int tmpCallType = cursor.getInt(_cursorIndexOfCallType);
            _item.callType = tmpCallType;
            String tmpRecordFilePath = cursor.getString(_cursorIndexOfRecordFilePath);
            _item.recordFilePath = tmpRecordFilePath;
            cursor.getFloat(_cursorIndexOfCallRate);
            int tmpIsVideoCall = cursor.getInt(_cursorIndexOfIsVideoCall);
            boolean tmpIsVideoCall2 = androidx.camera.core.d_2.Q(tmpIsVideoCall);
            _item.isVideoCall = tmpIsVideoCall2;
            String tmpGroupId = cursor.getString(_cursorIndexOfGroupId);
            _item.groupId = tmpGroupId;
            cursor.getInt(_cursorIndexOfOnlineStatus);
            _result.add(_item);
        }
        return _result;
    }
}
