package app.chat;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.CallLogDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

import data.provider.MessageRecord;


/**
 * Writes the calls the server's call history reports into the call log (the log table). Runs on a
 * worker thread, as Room refuses the main one.
 */
public class ChatHelper {

    /** Whether the log already holds the call with this id. */
    public static boolean exists(String callId) {
        CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT 1 FROM log WHERE callId=? LIMIT 1", 1);
        if (callId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callId);
        }
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
            query.release();
        }
    }

    public static long save(MessageRecord record) {
        CallLog callLog = CallLog.createFromCallLogEntry(record);
        return ((CallLogDaoImpl) AppDatabase.getInstance().callLogDao()).insertLog(callLog);
    }

    /** A call already logged gets the type and duration the server reports now. */
    public static void update(String callId, int type, long duration) {
        CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
        dao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = dao.updateTypeAndDurationStatement.acquire();
        statement.bindLong(1, type);
        statement.bindLong(2, duration);
        if (callId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, callId);
        }
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.updateTypeAndDurationStatement.release(statement);
        }
    }
}
