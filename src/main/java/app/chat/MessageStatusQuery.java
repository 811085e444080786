/*
 * Counts the message-status rows for one caller whose seen_time is above zero, running the SQL
 * directly on the status DAO's database.
 */
package app.chat;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.MessageStatusDaoImpl;



public class MessageStatusQuery {

    public static final MessageStatusQuery INSTANCE = new MessageStatusQuery();

    /**
     * COUNT(*) always yields one row, so the 0 default survives only if the cursor is empty; a
     * null callerId binds NULL, which equality never matches, giving 0.
     */
    public int getUnseenCount(String callerId) {
        int count = 0;
        MessageStatusDaoImpl msgStatusDao = (MessageStatusDaoImpl) AppDatabase.getInstance().messageStatusDao();
        final String _sql = "SELECT COUNT(*) FROM MESSAGE_STATUS_TABLE WHERE callerid = ? AND " +
                "seen_time > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (callerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, callerId);
        }
        msgStatusDao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(msgStatusDao.database, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                count = _result;
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally keeps both from leaking
            // if getInt throws.
            _cursor.close();
            _statement.release();
        }
        return count;
    }

}
