/*
 * Reads and writes rows of message_status_table, each made of an _id, a callerid and number pair,
 * and delivery and seen times. The finder and the update both match rows on callerid plus number,
 * and the update's WHERE clause takes that pair from the entity itself. Inserts replace any row
 * they conflict with. Each write opens its own transaction, marks it successful only after the
 * adapter returns, and ends it in finally, so an exception leaves nothing committed.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageStatusDaoImpl implements MessageStatusDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<MessageStatus> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<MessageStatus> updateAdapter;

    private final AtomicBoolean isUpdating = new AtomicBoolean(false);

    public MessageStatusDaoImpl(RoomDatabase database) {
        this.database = database;
        // Parameters follow the INSERT column list: 1 _id, 2 callerid, 3 number, 4 delivery_time,
        // 5 seen_time.
        this.insertAdapter = new EntityInsertionAdapter<MessageStatus>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that breaks a unique or primary-key constraint is deleted
                // and this one is written in its place, so inserting an existing _id overwrites
                // that row.
                return "INSERT OR REPLACE INTO `message_status_table` (`_id`,`callerid`,`number`,`delivery_time`,`seen_time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageStatus value) {
                statement.bindLong(1, value._id);
                // Null strings are bound with bindNull because SupportSQLiteStatement.bindString
                // does not take null.
                if (value.callerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.callerId);
                }
                if (value.number == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.number);
                }
                statement.bindLong(4, value.deliveryTime);
                statement.bindLong(5, value.seenTime);
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageStatus>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation cancels this statement and raises an
                // exception.
                return "UPDATE OR ABORT `message_status_table` SET `_id` = ?,`callerid` = ?,`number` = ?,`delivery_time` = ?,`seen_time` = ? WHERE `callerid` = ? AND `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageStatus value) {
                statement.bindLong(1, value._id);
                if (value.callerId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.callerId);
                }
                if (value.number == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.number);
                }
                statement.bindLong(4, value.deliveryTime);
                statement.bindLong(5, value.seenTime);
                // Parameters 6 and 7 fill the WHERE clause from the same entity, so the row
                // changed is the one whose pair equals the entity's. If either field is null, the
                // comparison with NULL is never true and no row changes.
                if (value.callerId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.callerId);
                }
                if (value.number == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.number);
                }
            }
        };
    }

    @Override
    public MessageStatus findByCallerAndNumber(String fromClientId, String fromClientNumber) {
        // The 2 is the number of placeholders bound below. LIMIT 1 means at most one row comes
        // back even if several share the pair.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_status_table where callerid = ? AND number = ? LIMIT 1", 2);
        if (fromClientId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, fromClientId);
        }
        if (fromClientNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, fromClientNumber);
        }
        final RoomDatabase __db = this.database;
        // This is Room's guard against running this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
            final int _cursorIndexOfCallerid = CursorUtil.getColumnIndex(_cursor, "callerid");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
            final int _cursorIndexOfDeliveryTime = CursorUtil.getColumnIndex(_cursor, "delivery_time");
            final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndex(_cursor, "seen_time");
            final MessageStatus _result;
            // When no row matches, null is returned rather than an empty MessageStatus.
            if (_cursor.moveToFirst()) {
                _result = new MessageStatus();
                _result._id = _cursor.getInt(_cursorIndexOfId);
                _result.callerId = _cursor.getString(_cursorIndexOfCallerid);
                _result.number = _cursor.getString(_cursorIndexOfNumber);
                _result.deliveryTime = _cursor.getLong(_cursorIndexOfDeliveryTime);
                _result.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the statement to Room's pool both happen in
            // finally, so they run even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long insert(final Object model) {
        // The cast throws ClassCastException for anything that is not a MessageStatus, before any
        // transaction starts.
        MessageStatus modelI = (MessageStatus) model;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            // The returned value is the row id SQLite gives the inserted or replacing row.
            long _result = insertAdapter.insertAndReturnId(modelI);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction() runs in finally, so it runs even when the adapter throws. setTransactionSuccessful() is reached only
            // when the write returns normally.
            this.database.endTransaction();
        }
    }

    public List<Long> insertAll(final List<MessageStatus> models) {
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            // Ids come back in the order of models, and because the whole list shares one
            // transaction, a failure part way commits none of it.
            List<Long> _result = insertAdapter.insertAndReturnIdsList(models);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public int update(Object model) {
        final MessageStatus modelI = (MessageStatus) model;
        int _total = 0;
        this.database.assertNotSuspendingTransaction();
        RoomDatabase database = this.database;
        database.beginTransaction();
        try {
            // handle returns the number of rows changed. Example: if one row has the entity's
            // callerid and number, the result is 1, and if none does, it is 0.
            _total += updateAdapter.handle(modelI);
            this.database.setTransactionSuccessful();
            return _total;
        } finally {
            this.database.endTransaction();
        }
    }
}
