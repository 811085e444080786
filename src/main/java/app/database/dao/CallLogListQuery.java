/*
 * Runs a prepared Room SELECT against the CallLogDaoImpl's database and turns each returned row
 * into a CallLog, collected in an ArrayList in cursor order. As a Callable, it leaves the timing
 * and thread of call() to its caller. The bound query is returned to Room's pool only in finalize,
 * so call() can be run again until this object is collected.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.db.converters.TimestampConverter;

import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CallLogListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final CallLogDaoImpl database;

    /**
     * Only stores references; no SQL runs until call().
     */
    public CallLogListQuery(CallLogDaoImpl callLogDaoImpl, RoomSQLiteQuery sqlStatement) {
        database = callLogDaoImpl;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        // Passing false asks DBUtil not to copy the cursor into memory, and the null means the
        // query cannot be cancelled.
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            // Columns are found by name, so the SELECT may list them in any order, but it must
            // return all fourteen or the lookup throws before any row is read.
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
            // Sized to the row count; an empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                CallLog callLog = new CallLog();
                callLog._id = cursor.getInt(columnIndexOrThrow);
                callLog.callId = cursor.getString(columnIndexOrThrow2);
                callLog.number = cursor.getString(columnIndexOrThrow3);
                callLog.callLogType = cursor.getInt(columnIndexOrThrow4);
                callLog.callType = cursor.getInt(columnIndexOrThrow5);
                callLog.callRate = cursor.getDouble(columnIndexOrThrow6);
                callLog.isVideoCall = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow7));
                // The date is the only numeric column checked with isNull, so a NULL date reaches
                // the converter as null instead of as a number.
                callLog.date = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow8)));
                callLog.duration = cursor.getInt(columnIndexOrThrow9);
                callLog.processedNumber = cursor.getString(columnIndexOrThrow10);
                callLog.recorderFilePath = cursor.getString(columnIndexOrThrow11);
                callLog.groupId = cursor.getString(columnIndexOrThrow12);
                callLog.isDeleted = cursor.getInt(columnIndexOrThrow13);
                callLog.consecutiveId = cursor.getLong(columnIndexOrThrow14);
                arrayList.add(callLog);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or row read throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Hands the query back to Room's shared pool; after this it must not be used again.
        this.statement.release();
    }
}
