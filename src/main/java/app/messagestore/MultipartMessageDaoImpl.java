/*
 * Implements the multipart-message DAO on a Room database over the multipartmessages table. insert
 * writes through an INSERT OR REPLACE adapter that binds twelve columns from a MessageRecord
 * inside a transaction. The two deletes reuse SharedSQLiteStatement fields: each call acquires the
 * statement, binds its arguments, runs it in a transaction and hands it back. The two single-value
 * lookups acquire a pooled RoomSQLiteQuery, read at most the first row, and close the cursor and
 * query in finally. getRowsByLocalCallerId instead hands its open cursor to the caller.
 */
package app.messagestore;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.support2.DiagnosticsUtils;

import app.messagedata.MessageRecord;


import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultipartMessageDaoImpl implements MultipartMessageDao {
    public final RoomDatabase database;

    /**
     * Holds the compiled insert for MessageRecord; its bind fills the placeholders in the same
     * order as the column list in createQuery.
     */
    public final EntityInsertionAdapter<MessageRecord> insertionAdapter;

    /**
     * Reused across calls; each acquire must be matched by a release, which deleteByLocalCallerId
     * does on both its success and failure paths.
     */
    public final SharedSQLiteStatement deleteByLocalCallerIdStatement;

    /**
     * Reused by deletePartsFrom, which releases it in a finally block after the transaction ends.
     */
    public final SharedSQLiteStatement deletePartsStatement;

    public MultipartMessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<MessageRecord>(database) {
            @Override
            public String createQuery() {
                // Bind index n fills the nth column listed here, from `_id` at 1 to
                // `messagecontent` at 12, so this list, the twelve placeholders and bind() must
                // change together.
                return "INSERT OR REPLACE INTO `multipartmessages` (`_id`,`callerid`,`calleridlocal`,`number`,`groupid`,`from_tag`,`date`,`multipart_number`,`is_decrypted`,`total_parts`,`is_outgoing`,`messagecontent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageRecord value) {
                // A null record fails here with NullPointerException before any placeholder is
                // bound.
                Objects.requireNonNull(value);
                statement.bindLong(1, 0);
                // Each nullable string column takes the bindNull branch for null, because
                // bindString does not accept null.
                if (value.callerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.callerId);
                }
                if (value.callerIdLocal == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.callerIdLocal);
                }
                if (value.number == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.number);
                }
                if (value.groupId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.groupId);
                }
                if (value.fromTag == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.fromTag);
                }
                // The date goes through DiagnosticsUtils.toLong, and a null result stores NULL in
                // column 7 rather than a number.
                final Long _tmp = DiagnosticsUtils.toLong(value.date);
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                statement.bindLong(8, value.multipartNumber);
                // Booleans are stored as integers, so an isDecrypted of true writes 1 and false
                // writes 0; isOutgoing below follows the same rule.
                final int _tmp_1 = value.isDecrypted ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                statement.bindLong(10, value.totalParts);
                final int _tmp_2 = value.isOutgoing ? 1 : 0;
                statement.bindLong(11, _tmp_2);
                if (value.messageContent == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.messageContent);
                }
            }
        };

        new AtomicBoolean(false);

        new AtomicBoolean(false);

        this.deleteByLocalCallerIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM MULTIPARTMESSAGES WHERE calleridlocal=?";
            }
        };

        this.deletePartsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes the tail of one message: with fromPartNum 3, rows numbered 3, 4 and 5
                // are removed while 1 and 2 stay.
                return "DELETE FROM MULTIPARTMESSAGES WHERE calleridlocal=? AND multipart_number>=?";
            }
        };

        new AtomicBoolean(false);
    }

    @Override
    public long insert(MessageRecord record) {
        long _result;
        // Room's guard that rejects this blocking call when made inside a suspending transaction,
        // checked before any work starts.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Returns the row id of the written row; under OR REPLACE, a row that conflicts on a
            // unique key is removed first.
            _result = insertionAdapter.insertAndReturnId(record);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // step is skipped and endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return _result;
    }

    @Override
    public List<Long> insertAll(List<MessageRecord> records) {
        return null;
    }

    @Override
    public void deletePartsFrom(String callerIdLocal, int fromPartNum) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deletePartsStatement.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and because calleridlocal=NULL is never true in SQL, the delete
        // then removes no rows.
        if (callerIdLocal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, callerIdLocal);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fromPartNum);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction and returns the statement even if the delete
            // throws, so the shared statement is not left acquired.
            database.endTransaction();
            // hand the shared statement back for reuse
            deletePartsStatement.release(_stmt);
        }
    }

    @Override
    public String getLocalCallerIdByDate(long date) {
        // Without ORDER BY, LIMIT 1 returns whichever matching row SQLite reads first when several
        // rows share the date.
        final String _sql = "SELECT calleridlocal FROM MULTIPARTMESSAGES WHERE date=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // Both an empty result and a NULL column yield null, so a caller cannot tell the two
            // cases apart.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally holds on every exit,
            // including a read failure.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByLocalCallerId(String callerIdLocal) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByLocalCallerIdStatement.acquire();
        int _argIndex = 1;
        if (callerIdLocal == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, callerIdLocal);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            database.endTransaction();
            deleteByLocalCallerIdStatement.release(_stmt);
            throw e;
        }
        database.endTransaction();
        // hand the shared statement back for reuse
        deleteByLocalCallerIdStatement.release(_stmt);
    }

    @Override
    public String getFromTagByCallerId(String callerId) {
        // Matches on callerid rather than calleridlocal, unlike the other lookups, and returns the
        // first row's from_tag or null.
        final String _sql = "SELECT from_tag FROM MULTIPARTMESSAGES WHERE callerid=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (callerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, callerId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Cursor getRowsByLocalCallerId(String callerIdLocal) {
        final String _sql = "SELECT * FROM MULTIPARTMESSAGES WHERE calleridlocal=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (callerIdLocal == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, callerIdLocal);
        }
        // The cursor is returned open with no row read; the caller owns it and must close it.
        return database.query(_statement, null);
    }
}
