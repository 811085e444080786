/*
 * Keeps retry entries keyed by message id in the RETRY table. scheduleRetry inserts one with an
 * absolute due time, hasRetry and getRetryCount read it back, and deleteRetry removes it. The
 * reads and the delete bypass the DAO's methods: they run SQL and the DAO's shared delete
 * statement directly on its database, closing cursors and releasing statements in finally.
 */
package app.chat;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.RetryEntry;

import app.database.dao.RetryDaoImpl;




import java.util.Date;

public class RetryRepository {

    /**
     * Counts the RETRY rows whose callerid equals messageId and passes that count to d_2.Q for the
     * result. has stays false if the cursor has no row, and a null id binds NULL, which matches no
     * row.
     */
    public static boolean hasRetry(String messageId) {
        boolean has = false;
        RetryDaoImpl retryDao = (RetryDaoImpl) AppDatabase.getInstance().retryDao();
        final String _sql = "SELECT COUNT(*) FROM RETRY WHERE callerid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        retryDao.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(retryDao.__db, _statement, false, null);
        try {
            if (_cursor.moveToFirst()) {
                final boolean _result;
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = d_2.Q(_tmp);
                has = _result;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return has;
    }

    /**
     * exactRetryTime is now plus retryTime seconds, e.g. retryTime 30 gives a due time 30000 ms
     * from now. retryTime * 1000 is int arithmetic, so values above 2147483 overflow before the
     * addition. isSms true stores type 1, false type 0.
     */
    public static void scheduleRetry(String messageId, int retryTime, String number,
                                     boolean isSms, int retryCount) {
        RetryEntry entry = RetryEntry.newBuilder()
                .callerId(messageId)
                .number(number)
                .exactRetryTime(new Date(System.currentTimeMillis() + (retryTime * 1000)))
                .retryTime(retryTime)
                .type(isSms ? 1 : 0)
                .retryCount(retryCount)
                .build();

        RetryDaoImpl retryDao = (RetryDaoImpl) AppDatabase.getInstance().retryDao();
        retryDao.insert(entry);
    }

    /**
     * Returns the number of rows deleted, 0 when nothing matched. setTransactionSuccessful() runs only after
     * executeUpdateDelete has returned.
     */
    public static int deleteRetry(String msgId) {
        RetryDaoImpl retryDao = (RetryDaoImpl) AppDatabase.getInstance().retryDao();
        retryDao.__db.assertNotSuspendingTransaction();
        // The shared delete statement comes from the DAO's pool and is released in finally, after
        // the transaction ends.
        final SupportSQLiteStatement _stmt = retryDao.__preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (msgId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgId);
        }
        retryDao.__db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            retryDao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            retryDao.__db.endTransaction();
            retryDao.__preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Returns retry_count from the first row for the message id, or 0 when there is none or the id
     * is null.
     */
    public static int getRetryCount(String messageId) {
        int retryCount = 0;
        RetryDaoImpl retryDao = (RetryDaoImpl) AppDatabase.getInstance().retryDao();
        final String _sql = "SELECT retry_count FROM RETRY WHERE callerid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (messageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, messageId);
        }
        retryDao.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(retryDao.__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                retryCount = _result;
            }
        } finally {
            _cursor.close();
            // Releasing the pooled query in finally keeps it from leaking even if reading
            // retry_count throws.
            _statement.release();
        }
        return retryCount;
    }
}
