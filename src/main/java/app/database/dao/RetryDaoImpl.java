/*
 * Writes retry entries into the retry table through Room. The constructor prepares an INSERT OR
 * REPLACE adapter that binds a RetryEntry's seven fields, converting exactRetryTime through
 * TimestampConverter, plus a shared DELETE keyed by callerid. insert runs the adapter in its own
 * transaction and returns the new rowid.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.RetryEntry;

import java.util.concurrent.atomic.AtomicBoolean;

import app.db.converters.TimestampConverter;

public final class RetryDaoImpl implements RetryDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<RetryEntry> __insertionAdapterOfRetryEntry;
    public final SharedSQLiteStatement __preparedStmtOfDelete;
    public RetryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRetryEntry = new EntityInsertionAdapter<RetryEntry>(__db) {
            @Override
            public String createQuery() {
                // Bind indexes 1 to 7 follow this column order, with id bound last, and OR REPLACE
                // replaces a row that conflicts on a unique or primary key.
                return "INSERT OR REPLACE INTO `retry` (`callerid`,`number`,`exact_retry_time`,`retry_time`,`retry_count`,`type`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RetryEntry value) {
                if (value.callerId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.callerId);
                }
                if (value.number == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.number);
                }
                // exactRetryTime goes through TimestampConverter.toTimestamp, and a null result is
                // bound as SQL NULL instead of being unboxed into bindLong, which takes a
                // primitive long.
                Long _tmp = TimestampConverter.toTimestamp(value.exactRetryTime);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // retryTime and retryCount are bound directly, with no null handling.
                stmt.bindLong(4, value.retryTime);
                stmt.bindLong(5, value.retryCount);
                stmt.bindLong(6, (long) value.type);
                if (value.id == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.id);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single parameter is a callerid, and every retry row with that callerid
                // matches the delete.
                return "DELETE FROM RETRY WHERE callerid=?";
            }
        };
    }

    /**
     * The argument must be a RetryEntry, or the cast fails before any database call. endTransaction() in
     * finally runs even if the insert throws.
     */
    public long insert(Object object) {
        RetryEntry retryEntry = (RetryEntry) object;
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid of the row written; under OR REPLACE, this is
            // the rowid of the new row that replaced any conflicting one.
            long _result = this.__insertionAdapterOfRetryEntry.insertAndReturnId(retryEntry);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }
}
